/*
 * Keeps the root SwipeRefreshLayout of the news screen in step with a NewsViewModel. setViewModel
 * and the isRefreshing LiveData callback only set dirty bits and request a rebind. executeBindings
 * then copies and clears the bits, moves the observer to the current isRefreshing LiveData, and
 * pushes both the refreshing flag and the refresh listener to the layout. A single
 * OnRefreshListenerImpl is kept and, on each pass that needs it, is pointed at the current view
 * model instead of being created anew.
 */
package com.telmero.feng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telmero.feng.R;
import com.telmero.ui.main.news.NewsViewModel;

/**
 * Binds fragment_news: app:refreshing="@{viewModel.isRefreshing}" and
 * app:onRefreshListener="@{() -> viewModel.loadData(0)}" on the root SwipeRefreshLayout.
 * Dirty bits: 0x1 isRefreshing (local field 0), 0x2 viewModel replaced, 0x4 full invalidate.
 */
public class FragmentNewsBindingImpl extends FragmentNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rv_news carries no expression, so it is found by its id at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_news, 1);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    // listeners
    private OnRefreshListenerImpl mViewModelLoadDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    public FragmentNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: the root at slot 0 and rv_news at slot 1, taken from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the isRefreshing LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks that executeBindings tests (0x7 and 0x6), so this one bit
                // reruns every binding.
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
        // 6: viewModel
        if (6 == variableId) {
            setViewModel((NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NewsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both 0x7 and 0x6, so a new view model re-registers the observer and also
            // retargets the refresh listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRefreshing((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(LiveData<Boolean> ViewModelIsRefreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only isRefreshing's own bit is set. Because 0x1 & 0x6 is 0, the next
                        // pass updates the spinner and keeps the current refresh listener.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass is kept for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshing = null;
        java.lang.Boolean viewModelIsRefreshingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingGetValue = false;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelLoadDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        com.telmero.ui.main.news.NewsViewModel viewModel = mViewModel;

        // 0x7 covers every bit, so any change recomputes the refreshing flag.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                // With no view model this registers null, which removes the observer from the
                // previous LiveData.
                updateLiveDataRegistration(0, viewModelIsRefreshing);

                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.getValue()
                    viewModelIsRefreshingGetValue = viewModelIsRefreshing.getValue();
                }
                // A null value (nothing posted yet) reads as false: not refreshing.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshingGetValue);
            // For example, a new view model gives dirtyFlags 0x2, and 0x2 & 0x6 is non-zero, so
            // the listener is rebuilt; a refresh-only pass with 0x1 skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                    // The listener instance is created on first use and reused after that.
                    // setValue returns it with the new target, or returns null when there is no
                    // view model.
                    if (viewModel != null) {
                        // read () -> viewModel.loadData(0)
                        viewModelLoadDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelLoadDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelLoadDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelLoadDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model yields a null listener here, and that null is passed on as it is.
            this.mboundView0.setOnRefreshListener(viewModelLoadDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.telmero.ui.main.news.NewsViewModel value;
        /**
         * Returns null for a null view model so that the caller installs no listener instead of
         * one with no target.
         */
        public OnRefreshListenerImpl setValue(com.telmero.ui.main.news.NewsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * SwipeRefreshLayout calls this on a pull; value is the view model from the last setValue.
         */
        @Override
        public void onRefresh() {
            // A pull reloads the first page, which replaces the list.
            this.value.loadData(0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRefreshing
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
