/*
 * Shows one news item: setObj stores a News and sets dirty bit 0x1, invalidateAll sets 0x2, and
 * executeBindings writes the heading, date and thumbnail to the card's views when either bit is
 * set. No LiveData is observed, so data changes only when setObj is called again.
 */
package com.telmero.feng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmero.model.news.News;

public class ItemNewsBindingImpl extends ItemNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root card, 1 the image, 2 the title and 3 the date; the casts below depend
        // on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields mean nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivNews.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitleNews.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, covered by the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // 3: obj
        if (3 == variableId) {
            setObj((News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable News Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x1 marks a new News; both it and 0x2 fall under the 0x3 mask, so each refresh
            // rewrites all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
        java.lang.String objHeading = null;
        java.lang.String objDate = null;
        java.lang.String objThumbnail = null;
        com.telmero.model.news.News obj = mObj;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null News leaves all three values null, so the texts are cleared and loadImage
                // gets a null URL.
                if (obj != null) {
                    // read obj.heading
                    objHeading = obj.getHeading();
                    // read obj.date
                    objDate = obj.getDate();
                    // read obj.thumbnail
                    objThumbnail = obj.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two-argument loadImage is used, with no fallback drawable.
            com.telmero.utils.BindingAdaptersKt.loadImage(this.ivNews, objThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, objDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleNews, objHeading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
