/*
 * Keeps the sign-up form in step with its view model. LiveData changes and setViewModel set bits
 * in mDirtyFlags under a lock, a rebind is then scheduled, and executeBindings reads the model and
 * updates only the views whose bits are set. Construction maps the nine tagged views, clears their
 * tags and calls invalidateAll, so the first pass applies everything. That first pass also
 * attaches the field validation rules, which are applied only when the full-invalidate bit is set.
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
import com.telmero.ui.account.signup.SignUpViewModel;
import com.evreren.fa.model.City;

import java.util.List;

/**
 * Binds the sign-up layout to a SignUpViewModel: the city spinner to viewModel.cities, the
 * sign_up progress button to viewModel.state == LOADING, and the validation rules on the fields.
 * Local fields: 0 cities, 1 state. Dirty bits: 0x1 cities, 0x2 state, 0x4 viewModel replaced,
 * 0x8 full invalidate.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    /**
     * Both are null: the layout has no included layouts and no extra ID-only views to map.
     */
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
    private final android.widget.LinearLayout mboundView0;

    public FragmentSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's tagged views into an array of nine entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots (0 cities, 1 state). Array indices are reordered into the base
        // constructor's parameter order: 0 root LinearLayout, 1 fullName, 2 email, 3 phoneCode, 4
        // phone, 5 spCity, 6 password, 7 confirmPassword, 8 signUp.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Spinner) bindings[5]
            );
        // Each view's tag is cleared once the view has been found.
        this.confirmPassword.setTag(null);
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.phone.setTag(null);
        this.phoneCode.setTag(null);
        this.signUp.setTag(null);
        this.spCity.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Makes the first pass apply every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x8 falls in both masks 0xd and 0xe in
                // executeBindings, so this bit alone reruns every section. It is also the only bit
                // that applies the validation rules.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left.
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
            setViewModel((SignUpViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        // The field is written before the dirty bit, so the pass that bit triggers reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xe, so a new model refreshes the spinner and the button
            // together.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 6, the viewModel variable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for cities, 1 for
        // state.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCities((LiveData<List<City>>) object, fieldId);
            case 1 :
                return onChangeViewModelState((LiveData<RequestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCities(LiveData<List<City>> ViewModelCities, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a change of the observed object itself, here a new LiveData value.
            // Returning true makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<RequestState> ViewModelState, int fieldId) {
        switch (fieldId) {
            // Same rule as for cities, but sets 0x2, so only the state-dependent button is
            // refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.evreren.fa.model.City>> viewModelCities = null;
        java.util.List<com.evreren.fa.model.City> viewModelCitiesGetValue = null;
        androidx.lifecycle.LiveData<com.telmero.model.RequestState> viewModelState = null;
        com.telmero.model.RequestState viewModelStateGetValue = null;
        boolean viewModelStateLoadingViewModelStateGetValue = false;
        com.telmero.ui.account.signup.SignUpViewModel viewModel = mViewModel;

        // 0xf covers every bit; with none set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is cities 0x1, new model 0x4 and full 0x8. For example, a state change alone
            // sets 0x2, and 0x2 & 0xd is 0, so cities are neither read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cities
                        viewModelCities = viewModel.getCities();
                    }
                    // Moves slot 0 onto the current cities LiveData, dropping any earlier one;
                    // with a null model it receives null and nothing is observed.
                    updateLiveDataRegistration(0, viewModelCities);

                    if (viewModelCities != null) {
                        // read viewModel.cities.getValue()
                        viewModelCitiesGetValue = viewModelCities.getValue();
                    }
            }
            // 0xe is state 0x2, new model 0x4 and full 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, viewModelState);

                    // A null model or a null state value leaves viewModelStateGetValue null, which
                    // is unequal to LOADING, so the button is passed false.
                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }
                    // read viewModel.state.getValue() == com.telmero.model.RequestState.LOADING
                    viewModelStateLoadingViewModelStateGetValue = (viewModelStateGetValue) == (com.telmero.model.RequestState.LOADING);
            }
        }
        // Validation is attached only on a full invalidate. confirmPassword, email, fullName and
        // password get an empty check, and email also gets the e-mail type check; phone and
        // phoneCode get no rule.
        if ((dirtyFlags & 0x8L) != 0) {

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.confirmPassword, true, null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.email, true, null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, br.com.ilhasoft.support.validation.binding.TypeBindings.EMAIL, null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fullName, true, null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.password, true, null, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.telmero.utils.BindingAdaptersKt.setLoading(this.signUp, viewModelStateLoadingViewModelStateGetValue, this.signUp.getResources().getString(com.telmero.feng.R.string.label_sign_up));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Can receive a null list when there is no model or no cities value yet.
            com.telmero.utils.BindingAdaptersKt.setSpinnerItems(this.spCity, viewModelCitiesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
