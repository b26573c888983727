/*
 * Holds typed references to the eight sign-up form views and the current SignUpViewModel. The
 * static factories either inflate R.layout.fragment_sign_up or wrap a view already inflated from
 * it, and each overload without a component delegates with DataBindingUtil's default one. Callers
 * set the model after creating the binding, and getViewModel only reports what was last set.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;
import com.telmero.ui.account.signup.SignUpViewModel;

/**
 * Base type for the fragment_sign_up layout: the sign-up form and the bound SignUpViewModel.
 * Instances come from inflate or bind.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final Button signUp;

  @NonNull
  public final Spinner spCity;

  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * Views arrive in this fixed parameter order and are stored as given; _localFieldCount tells the
   * base class how many slots to keep for observed LiveData.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPassword, EditText email, EditText fullName, EditText password, EditText phone, EditText phoneCode, Button signUp, Spinner spCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.fullName = fullName;
    this.password = password;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.signUp = signUp;
    this.spCity = spCity;
  }

  /**
   * The concrete binding stores the model here, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of this layout on the given view and narrows it to this
    // type.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
