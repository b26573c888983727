/*
 * Fills the navigation drawer header from a User. setUser stores the user and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings then reads the user's profile and writes the email, full
 * name and profile image, using ic_member_default as the image fallback. Nothing is observed, so
 * new data appears only after another setUser call.
 */
package com.telmero.feng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;
import com.evreren.fa.model.User;

public class NavdrawerHeaderBindingImpl extends NavdrawerHeaderBinding  {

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

    public NavdrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: slot 0 is the root LinearLayout, 1 the image, 2 the name and 3 the email.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavdrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order (email, image, name), which is why slots 3, 1
        // and 2 are passed in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileEmail.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, inside the 0x3 mask used below.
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
        // 5: user
        if (5 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // 0x1 marks a new user; both bits fall under 0x3, so each refresh rewrites all three
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
        java.lang.String userProfileProfileImage = null;
        java.lang.String userProfileEmail = null;
        java.lang.String userProfileFullName = null;
        com.evreren.fa.model.User user = mUser;
        com.evreren.fa.model.Profile userProfile = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user or profile leaves all three strings null, so the texts are cleared
                // and the image falls back to ic_member_default.
                if (user != null) {
                    // read user.profile
                    userProfile = user.getProfile();
                }


                if (userProfile != null) {
                    // read user.profile.profileImage
                    userProfileProfileImage = userProfile.getProfileImage();
                    // read user.profile.email
                    userProfileEmail = userProfile.getEmail();
                    // read user.profile.fullName
                    userProfileFullName = userProfile.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEmail, userProfileEmail);
            // The fallback drawable is resolved from the image view's own context on every
            // refresh.
            com.telmero.utils.BindingAdaptersKt.loadImage(this.profileImage, userProfileProfileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.ic_member_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, userProfileFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
