/*
 * Fills the news detail screen from a News object and hands its HTML and a WebViewClient to the
 * included web layout binding. The setters mark dirty bits and request a rebind, and
 * executeBindings copies and clears them. It then reads the four News fields once and sets the
 * image, the two texts and the child's values. Invalidation, pending checks, the lifecycle owner
 * and each pass are all forwarded to the child binding, so the parent and the included layout
 * update together.
 */
package com.telmero.feng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telmero.feng.R;
import com.telmero.model.news.News;

/**
 * Binds fragment_news_detail: slot 1 image (imageUrl=news.largeImage), 2 heading, 3 date, and the
 * included web_view_layout at slot 4 with html=news.longDescription and webViewClient.
 * Dirty bits: 0x1 news, 0x2 webViewClient, 0x4 full invalidate.
 */
public class FragmentNewsDetailBindingImpl extends FragmentNewsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is a direct child of the root (slot 0) and becomes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The three arrays run in parallel, one entry per include, giving the layout name, its
        // binding slot and its layout resource.
        sIncludes.setIncludes(0,
            new String[] {"web_view_layout"},
            new int[] {4},
            new int[] {R.layout.web_view_layout});
        // Every other view carries a binding expression, so nothing is looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: the root, the image, two text views and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields. News and the client are plain values that are not observed,
        // so a change inside a News object shows only after setNews is called again.
        super(bindingComponent, root, 0
            , (com.telmero.feng.databinding.WebViewLayoutBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Marks webLayout as contained in this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.webLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so its own views are rebound even if no value is
        // handed down.
        webLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is also owed when only the included binding has pending changes.
        if (webLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: news, 7: webViewClient
        if (2 == variableId) {
            setNews((News) variable);
        }
        else if (7 == variableId) {
            setWebViewClient((android.webkit.WebViewClient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(@Nullable News News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setWebViewClient(@Nullable android.webkit.WebViewClient WebViewClient) {
        this.mWebViewClient = WebViewClient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that any LiveData observers in the included layout follow the same
        // lifecycle.
        webLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsLargeImage = null;
        java.lang.String newsHeading = null;
        java.lang.String newsDate = null;
        java.lang.String newsLongDescription = null;
        com.telmero.model.news.News news = mNews;
        android.webkit.WebViewClient webViewClient = mWebViewClient;

        // 0x5 is 0x1 | 0x4, so a new WebViewClient alone (0x2) does not re-read the news or reload
        // the image.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null news leaves all four strings null, and those nulls are passed to all four
                // targets.
                if (news != null) {
                    // read news.largeImage
                    newsLargeImage = news.getLargeImage();
                    // read news.heading
                    newsHeading = news.getHeading();
                    // read news.date
                    newsDate = news.getDate();
                    // read news.longDescription
                    newsLongDescription = news.getLongDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            com.telmero.utils.BindingAdaptersKt.loadImage(this.mboundView1, newsLargeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, newsHeading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, newsDate);
            // The HTML goes to the included binding, which applies it in its own pass.
            this.webLayout.setHtml(newsLongDescription);
        }
        // 0x6 is 0x2 | 0x4: a new client or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {

            this.webLayout.setWebViewClient(webViewClient);
        }
        // The child runs its pending bindings only after the values above are set, so it shows
        // them in this same pass.
        executeBindingsOn(webLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): webViewClient
        flag 2 (0x4L): null
    flag mapping end*/
}
