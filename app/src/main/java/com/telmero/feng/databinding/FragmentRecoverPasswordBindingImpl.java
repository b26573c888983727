/*
 * Ties the recover-password screen to a LoginViewModel. The button's progress follows whether the
 * model's state LiveData holds LOADING, and the e-mail field gets its validation rules once.
 * setViewModel and the state callback only set dirty bits and request a rebind. executeBindings
 * copies and clears the bits, moves the observer to the current state LiveData, and updates the
 * button. A full invalidate, which the constructor triggers, is the only path that attaches the
 * validation.
 */
package com.telmero.feng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telmero.model.RequestState;
import com.telmero.ui.account.login.LoginViewModel;

/**
 * Binds the recover-password layout: the e-mail validation rules and the button's progress to
 * viewModel.state == LOADING. Local field 0 is viewModel.state. Dirty bits: 0x1 state, 0x2
 * viewModel replaced, 0x4 full invalidate.
 */
public class FragmentRecoverPasswordBindingImpl extends FragmentRecoverPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view held here carries a binding expression, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRecoverPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root, the e-mail field and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRecoverPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.btnRecoverPassword.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested later (0x7 and 0x4), so this one bit runs every
                // binding.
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
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in 0x7 but not in 0x4, so a new view model refreshes the loading state
            // without reattaching validation.
            mDirtyFlags |= 0x2L;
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
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks the state dirty. Returning true lets the base
                        // class schedule a rebind; any other id returns false.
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
            // The flags are copied and cleared under the lock, so a change made during the pass is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telmero.model.RequestState> viewModelState = null;
        com.telmero.model.RequestState viewModelStateGetValue = null;
        boolean viewModelStateLoadingViewModelStateGetValue = false;
        com.telmero.ui.account.login.LoginViewModel viewModel = mViewModel;

        // 0x7 is every bit, so a new state, a new view model or a full invalidate each recomputes
        // LOADING.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // With no view model this registers null, which drops the observer on any earlier
                // state LiveData.
                updateLiveDataRegistration(0, viewModelState);

                // With no view model or no posted value, the value stays null and the LOADING test
                // yields false.
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
                // read viewModel.state.getValue() == com.telmero.model.RequestState.LOADING
                viewModelStateLoadingViewModelStateGetValue = (viewModelStateGetValue) == (com.telmero.model.RequestState.LOADING);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The button gets the LOADING result and its label from resources on every pass.
            com.telmero.utils.BindingAdaptersKt.setLoading(this.btnRecoverPassword, viewModelStateLoadingViewModelStateGetValue, this.btnRecoverPassword.getResources().getString(com.telmero.feng.R.string.label_recover_password));
        }
        // The validation takes only constants, so it runs on a full invalidate and not again on
        // state changes.
        if ((dirtyFlags & 0x4L) != 0) {

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.email, true, null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, br.com.ilhasoft.support.validation.binding.TypeBindings.EMAIL, null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
