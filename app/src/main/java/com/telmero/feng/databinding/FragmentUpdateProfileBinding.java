/*
 * Holds typed references to the eight profile views and the current UpdateProfileViewModel. The
 * e-mail is a TextView, unlike the EditText name and phone fields. The static factories inflate
 * R.layout.fragment_update_profile or wrap a view already inflated from it. Each overload without
 * a component delegates with DataBindingUtil's default one.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;
import com.telmero.profile.UpdateProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for the fragment_update_profile layout: the profile form's views and the bound
 * UpdateProfileViewModel. Instances come from inflate or bind, and the subclass supplies
 * setViewModel.
 */
public abstract class FragmentUpdateProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final CircleImageView memberImage;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final Spinner spCity;

  @NonNull
  public final Button updateProfile;

  @Bindable
  protected UpdateProfileViewModel mViewModel;

  /**
   * Views are taken in this parameter order and kept as given; _localFieldCount sizes the base
   * class's slots for observed fields.
   */
  protected FragmentUpdateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, TextView email, EditText fullName, CircleImageView memberImage,
      EditText phone, EditText phoneCode, Spinner spCity, Button updateProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.email = email;
    this.fullName = fullName;
    this.memberImage = memberImage;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.spCity = spCity;
    this.updateProfile = updateProfile;
  }

  public abstract void setViewModel(@Nullable UpdateProfileViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public UpdateProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout params to the inflated
    // view.
    return ViewDataBinding.<FragmentUpdateProfileBinding>inflateInternal(inflater, R.layout.fragment_update_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container.
    return ViewDataBinding.<FragmentUpdateProfileBinding>inflateInternal(inflater, R.layout.fragment_update_profile, null, false, component);
  }

  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_update_profile, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of this layout on the view and narrows it to this type.
    return (FragmentUpdateProfileBinding)bind(component, view, R.layout.fragment_update_profile);
  }
}
