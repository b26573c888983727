/*
 * Connects a LoginViewModel and a click listener to the views of the log-in screen and keeps the
 * two in step. The setters and the LiveData change callback only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later copies and clears those bits, then updates only the views
 * whose inputs changed. The constructor ends with invalidateAll so that the first pass applies
 * every binding, including validation rules that run again only after a full invalidate.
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
import com.telmero.model.RequestState;
import com.telmero.ui.account.login.LoginViewModel;

/**
 * Binds the log-in layout: the click handler on btn_login and forgot_password, the validation
 * rules on email and password, and the three progress buttons to viewModel.state == LOADING.
 * Local field 0 is viewModel.state. Dirty bits: 0x1 state, 0x2 onViewClick, 0x4 viewModel
 * replaced, 0x8 full invalidate.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btn_fb has no expression: it is found by its id at slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_fb, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array. Views carrying binding
        // tags land at their own index, and btn_fb lands at slot 7 through the id table, so the
        // casts below can index the array directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only viewModel.state; the view slots
        // follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 1
            , (com.facebook.login.widget.LoginButton) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            );
        // The tags were needed only to locate the views during mapBindings, so they are cleared
        // once each view is held in a field.
        this.btnGmailLogin.setTag(null);
        this.btnLogin.setTag(null);
        this.email.setTag(null);
        this.fbLogin.setTag(null);
        this.forgotPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidate bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing loses nothing, because 0x8 is part of every mask
                // that executeBindings tests, so every branch runs on the next pass.
                mDirtyFlags = 0x8L;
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
        // 4: onViewClick
        if (4 == variableId) {
            setOnViewClick((View.OnClickListener) variable);
        }
        // 6: viewModel
        else if (6 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnViewClick(@Nullable View.OnClickListener OnViewClick) {
        this.mOnViewClick = OnViewClick;
        synchronized(this) {
            // Bit 0x2 reaches only the click-listener branch (mask 0xa), so a new listener does
            // not recompute the loading state or the validation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so a new view model makes the next pass fetch its state
            // LiveData and move the observer onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((LiveData<RequestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<RequestState> ViewModelState, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the state dirty. Returning true lets the base class schedule a
            // rebind; any other id returns false and leaves the views as they are.
            case 0: {
                synchronized(this) {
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
            // Copying and zeroing the flags inside the lock means a change that arrives during
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStateLoadingViewModelStateGetValue = false;
        com.telmero.model.RequestState viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<com.telmero.model.RequestState> viewModelState = null;
        android.view.View.OnClickListener onViewClick = mOnViewClick;
        com.telmero.ui.account.login.LoginViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8. For example, a state change alone gives dirtyFlags 0x1: 0x1 &
        // 0xd is non-zero, so LOADING is recomputed, while 0x1 & 0xa is 0, so the click listeners
        // are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // This runs even when viewModel is null: registering a null LiveData drops the
                // observer on any earlier state, so an old view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelState);

                // With no view model, or no value posted yet, the value stays null and the
                // comparison yields false, so the buttons show as not loading.
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
                // read viewModel.state.getValue() == com.telmero.model.RequestState.LOADING
                viewModelStateLoadingViewModelStateGetValue = (viewModelStateGetValue) == (com.telmero.model.RequestState.LOADING);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0xa is 0x2 | 0x8, so only a new listener or a full invalidate reattaches it. A null
            // listener is passed on as it is.
            this.btnLogin.setOnClickListener(onViewClick);
            this.forgotPassword.setOnClickListener(onViewClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // All three buttons share the one LOADING result; each reads its own label string from
            // resources on every pass that reaches here.
            com.telmero.utils.BindingAdaptersKt.setLoading(this.btnGmailLogin, viewModelStateLoadingViewModelStateGetValue, this.btnGmailLogin.getResources().getString(R.string.label_gmail_login));
            com.telmero.utils.BindingAdaptersKt.setLoading(this.btnLogin, viewModelStateLoadingViewModelStateGetValue, this.btnLogin.getResources().getString(R.string.label_login));
            com.telmero.utils.BindingAdaptersKt.setLoading(this.fbLogin, viewModelStateLoadingViewModelStateGetValue, this.fbLogin.getResources().getString(R.string.label_fb_login));
        }
        // The validation calls take only constant arguments, so they are attached once on a full
        // invalidate and left alone on later passes.
        if ((dirtyFlags & 0x8L) != 0) {

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.email, true, null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, br.com.ilhasoft.support.validation.binding.TypeBindings.EMAIL, null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.password, true, null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
