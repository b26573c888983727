/*
 * Holds the fields and factory methods shared by bindings of the fragment_news_detail layout, with
 * state and dirty tracking left to the concrete subclass. The inflate and bind overloads without a
 * component forward to the ones that take DataBindingUtil's default component. Those inflate or
 * bind R.layout.fragment_news_detail and return the binding for those views. The subclass setters
 * write mNews and mWebViewClient, and the getters here only read them back.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;
import com.telmero.model.news.News;

/**
 * Base type for the fragment_news_detail layout: the article's image, heading and date, and the
 * included web_view_layout that shows its HTML. The subclass supplies the setters.
 */
public abstract class FragmentNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final WebViewLayoutBinding webLayout;

  @Bindable
  protected News mNews;

  @Bindable
  protected WebViewClient mWebViewClient;

  /**
   * webLayout is the binding of the included web_view_layout, already created by the time the
   * subclass maps its views.
   */
  protected FragmentNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebViewLayoutBinding webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webLayout = webLayout;
  }

  /**
   * The subclass stores the value, marks its dirty bit and requests a rebind; the views change
   * only on the next pass.
   */
  public abstract void setNews(@Nullable News news);

  @Nullable
  public News getNews() {
    return mNews;
  }

  /**
   * The client is handed on to the included web layout rather than used here.
   */
  public abstract void setWebViewClient(@Nullable WebViewClient webViewClient);

  @Nullable
  public WebViewClient getWebViewClient() {
    return mWebViewClient;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters, as with a plain
    // LayoutInflater.inflate call.
    return ViewDataBinding.<FragmentNewsDetailBinding>inflateInternal(inflater, R.layout.fragment_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentNewsDetailBinding>inflateInternal(inflater, R.layout.fragment_news_detail, null, false, component);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_news_detail layout.
    return (FragmentNewsDetailBinding)bind(component, view, R.layout.fragment_news_detail);
  }
}
