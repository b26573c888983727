/*
 * Binds a layout holding a WebView to two observable values, a WebViewClient and an HTML string.
 * All the static inflate and bind overloads end in ViewDataBinding's inflateInternal or bind with
 * R.layout.web_view_layout. The overloads without a component pass DataBindingUtil's default
 * component. The setters are abstract, so a subclass stores each value and schedules the rebind.
 * The getters here return the last stored value, which is null until one is set.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;

public abstract class WebViewLayoutBinding extends ViewDataBinding {
    /**
     * The WebView from the layout, supplied by the subclass constructor and never null.
     */
    @NonNull
    public final WebView articleDetail;
    @Bindable
    protected WebViewClient mWebViewClient;
    @Bindable
    protected String mHtml;

    /**
     * _localFieldCount is the number of observable fields the binding tracks for change; it is
     * handed unchanged to ViewDataBinding.
     */
    protected WebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView articleDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleDetail = articleDetail;
    }

    public abstract void setWebViewClient(@Nullable WebViewClient webViewClient);

    @Nullable
    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    public abstract void setHtml(@Nullable String html);

    @Nullable
    public String getHtml() {
        return mHtml;
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WebViewLayoutBinding>inflateInternal(inflater, R.layout.web_view_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<WebViewLayoutBinding>inflateInternal(inflater, R.layout.web_view_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from R.layout.web_view_layout; the cast in the two-argument
     * form needs a view of that layout.
     */
    public static WebViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (WebViewLayoutBinding)bind(component, view, R.layout.web_view_layout);
    }
}
