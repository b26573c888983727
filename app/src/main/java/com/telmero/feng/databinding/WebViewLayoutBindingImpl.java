/*
 * Holds a WebViewClient and an HTML string, and on each rebind hands both to
 * BindingAdaptersKt.loadHtml together with the WebView. Each setter stores its value, sets its bit
 * in mDirtyFlags under the object's lock, notifies observers and asks for a rebind.
 * executeBindings then takes and clears the bits under the same lock, and loads the HTML when any
 * of the three low bits is set.
 */
package com.telmero.feng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WebViewLayoutBindingImpl extends WebViewLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WebViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two views: index 0 is the root LinearLayout and index
        // 1 is the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.articleDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only bit 0x4, rather than OR-ing into
                // it. executeBindings masks with 0x7, so this bit alone makes it call loadHtml.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged in setWebViewClient and
        // setHtml; any other id returns false and changes nothing.
        if (7 == variableId) {
            setWebViewClient((android.webkit.WebViewClient) variable);
        }
        else if (1 == variableId) {
            setHtml((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebViewClient(@Nullable android.webkit.WebViewClient WebViewClient) {
        this.mWebViewClient = WebViewClient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHtml(@Nullable java.lang.String Html) {
        this.mHtml = Html;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the count passed up is 0), so no field change ever asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during this rebind leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are copied to locals, so loadHtml gets the pair as read at this moment.
        android.webkit.WebViewClient mWebViewClient = this.mWebViewClient;
        java.lang.String mHtml = this.mHtml;

        // Example: after setHtml alone the flags are 0x2, and 0x2 & 0x7 is nonzero. loadHtml then
        // gets the new HTML together with the current client, which may still be null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.telmero.utils.BindingAdaptersKt.loadHtml(this.articleDetail, mHtml, mWebViewClient);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewClient
        flag 1 (0x2L): html
        flag 2 (0x4L): null
    flag mapping end*/
}
