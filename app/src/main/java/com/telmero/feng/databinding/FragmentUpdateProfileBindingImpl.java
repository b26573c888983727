/*
 * Binds an update-profile screen to an UpdateProfileViewModel. The view model's user, request
 * state, city list and city position LiveData fill the text fields, the profile image, the city
 * spinner and the update button. setViewModel and the four LiveData change callbacks set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under a lock,
 * re-reads only the sources whose bits are set, re-points the LiveData observers and writes values
 * to the views. The bits are 0x1 user, 0x2 state, 0x4 cities, 0x8 city position, 0x10 view model
 * and 0x20 full invalidation.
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
import com.telmero.profile.UpdateProfileViewModel;
import com.evreren.fa.model.City;
import com.evreren.fa.model.User;

import java.util.List;

public class FragmentUpdateProfileBindingImpl extends FragmentUpdateProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // card_view1 gets slot 8 in the bindings array so mapBindings can find it by id; no
        // expression is bound to it, and it is only handed to the superclass constructor.
        sViewsWithIds.put(R.id.card_view1, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUpdateProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 9 views: slot 0 is the root LinearLayout, slots 1
        // to 7 are the bound views and slot 8 is card_view1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots (local field ids 0 to 3) this binding observes;
        // the casts must follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        // The tags only marked views for mapBindings to find, so they are cleared once the views
        // are held in fields.
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberImage.setTag(null);
        this.phone.setTag(null);
        this.phoneCode.setTag(null);
        this.spCity.setTag(null);
        this.updateProfile.setTag(null);
        // Stores this binding on the root view so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        // Schedules a first full pass so every view is written once even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because each check in executeBindings
                // (0x31, 0x32, 0x34, 0x38, 0x20) includes 0x20, so this one bit refreshes
                // everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a change has not yet
            // reached the views.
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
            setViewModel((UpdateProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x10 bit is part of all four read masks, so a new view model makes
            // executeBindings fetch and re-register all four of its LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 user,
        // 1 state, 2 cities, 3 city position; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((LiveData<User>) object, fieldId);
            case 1 :
                return onChangeViewModelState((LiveData<RequestState>) object, fieldId);
            case 2 :
                return onChangeViewModelCities((LiveData<List<City>>) object, fieldId);
            case 3 :
                return onChangeViewModelCityPos((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData<User> ViewModelUser, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData's value itself changed; returning true makes the base
            // class schedule a rebind, while other field ids return false.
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
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCities(LiveData<List<City>> ViewModelCities, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCityPos(LiveData<java.lang.Integer> ViewModelCityPos, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a change that arrives during
        // binding sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStateLoadingViewModelStateGetValue = false;
        com.telmero.model.RequestState viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<com.telmero.model.RequestState> viewModelState = null;
        androidx.lifecycle.LiveData<com.evreren.fa.model.User> viewModelUser = null;
        java.lang.Integer viewModelCityPosGetValue = null;
        int viewModelCityPosGetValueInt0 = 0;
        com.evreren.fa.model.User viewModelUserGetValue = null;
        java.lang.String viewModelUserProfileProfileImage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCityPos = null;
        java.lang.String viewModelUserProfileEmail = null;
        com.telmero.model.RequestState viewModelStateLoading = null;
        androidx.lifecycle.LiveData<java.util.List<com.evreren.fa.model.City>> viewModelCities = null;
        com.evreren.fa.model.Profile viewModelUserProfile = null;
        java.lang.String viewModelUserProfilePhoneCode = null;
        java.lang.String viewModelUserProfileFullName = null;
        java.util.List<com.evreren.fa.model.City> viewModelCitiesGetValue = null;
        com.telmero.profile.UpdateProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelUserProfileNumber = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is user (0x1) plus view model (0x10) plus full invalidation (0x20); for
            // example, a change to state alone (0x2) skips this block.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel != null ? viewModel.User : null
                    viewModelUser = null;
                    // read viewModel.User.getValue()
                    viewModelUserGetValue = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelUser = viewModel.getUser();

                    }
                    // Called even when viewModelUser is null, so slot 0 always follows the current
                    // view model's LiveData, or nothing at all.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.User.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    // Every step checks for null, so a missing view model, value or profile leaves
                    // all five strings null and the views are set with null.
                    if (viewModelUserGetValue != null) {
                        // read viewModel.User.getValue().profile
                        viewModelUserProfile = viewModelUserGetValue.getProfile();
                    }


                    if (viewModelUserProfile != null) {
                        // read viewModel.User.getValue().profile.profileImage
                        viewModelUserProfileProfileImage = viewModelUserProfile.getProfileImage();
                        // read viewModel.User.getValue().profile.fullName
                        viewModelUserProfileFullName = viewModelUserProfile.getFullName();
                        // read viewModel.User.getValue().profile.email
                        viewModelUserProfileEmail = viewModelUserProfile.getEmail();
                        // read viewModel.User.getValue().profile.number
                        viewModelUserProfileNumber = viewModelUserProfile.getNumber();
                        // read viewModel.User.getValue().profile.phoneCode
                        viewModelUserProfilePhoneCode = viewModelUserProfile.getPhoneCode();
                    }
            }
            // 0x32 is state (0x2) plus 0x10 plus 0x20.
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull_1 = false;
                    // read viewModel != null ? viewModel.State : null
                    viewModelState = null;
                    // read viewModel.State.getValue()
                    viewModelStateGetValue = null;
                    // read com.telmero.model.RequestState.LOADING
                    viewModelStateLoading = com.telmero.model.RequestState.LOADING;
                    // read viewModel.State.getValue() == com.telmero.model.RequestState.LOADING
                    viewModelStateLoadingViewModelStateGetValue = false;

                    viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull_1) {


                        viewModelState = viewModel.getState();

                    }
                    updateLiveDataRegistration(1, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.State.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }


                    // Reference comparison against the enum constant; a null state gives false,
                    // which shows the button as not loading.
                    viewModelStateLoadingViewModelStateGetValue = (viewModelStateGetValue) == (viewModelStateLoading);
            }
            // 0x34 is cities (0x4) plus 0x10 plus 0x20.
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull_2 = false;
                    // read viewModel != null ? viewModel.Cities : null
                    viewModelCities = null;
                    // read viewModel.Cities.getValue()
                    viewModelCitiesGetValue = null;

                    viewModelJavaLangObjectNull_2 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull_2) {


                        viewModelCities = viewModel.getCities();

                    }
                    updateLiveDataRegistration(2, viewModelCities);


                    if (viewModelCities != null) {
                        // read viewModel.Cities.getValue()
                        viewModelCitiesGetValue = viewModelCities.getValue();
                    }


            }
            // 0x38 is city position (0x8) plus 0x10 plus 0x20.
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull_3 = false;
                    // read viewModel != null ? viewModel.CityPos : null
                    viewModelCityPos = null;
                    // read viewModel.CityPos.getValue()
                    viewModelCityPosGetValue = null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.CityPos.getValue())
                    viewModelCityPosGetValueInt0 = 0;

                    viewModelJavaLangObjectNull_3 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull_3) {


                        viewModelCityPos = viewModel.getCityPos();

                    }
                    updateLiveDataRegistration(3, viewModelCityPos);


                    if (viewModelCityPos != null) {
                        // read viewModel.CityPos.getValue()
                        viewModelCityPosGetValue = viewModelCityPos.getValue();
                    }


                    // safeUnbox turns a null position into 0, so with no value the spinner selects
                    // index 0.
                    viewModelCityPosGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCityPosGetValue);
            }
        }
        // This uses the same mask as the read block, so these views are written only when their
        // strings were just read.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelUserProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, viewModelUserProfileFullName);
            // ic_member_default is passed as the fallback drawable for the image.
            com.telmero.utils.BindingAdaptersKt.loadImage(this.memberImage, viewModelUserProfileProfileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.memberImage.getContext(), R.drawable.ic_member_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelUserProfileNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneCode, viewModelUserProfilePhoneCode);
        }
        // This runs only when 0x20 is set (construction or invalidateAll); setViewModel alone does
        // not reapply it.
        if ((dirtyFlags & 0x20L) != 0) {

            // Attaches the emptiness validation to fullName with constant arguments only, so it
            // needs no data from the view model.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fullName, true, null, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The items are set before the selection at the next block, so when the cities and the
            // position change in one pass, the position is applied to the new list.
            com.telmero.utils.BindingAdaptersKt.setSpinnerItems(this.spCity, viewModelCitiesGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.telmero.utils.BindingAdaptersKt.setSelectedItem(this.spCity, viewModelCityPosGetValueInt0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The button gets true only while the state is LOADING, and it also gets the
            // update-profile label string.
            com.telmero.utils.BindingAdaptersKt.setLoading(this.updateProfile, viewModelStateLoadingViewModelStateGetValue, this.updateProfile.getResources().getString(R.string.label_update_profile));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
