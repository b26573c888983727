/*
 * Holds the fields and factory methods shared by bindings of the fragment_recover_password layout.
 * The concrete subclass does the state tracking. The inflate and bind overloads without a
 * component forward to the ones that take DataBindingUtil's default component. Those inflate or
 * bind R.layout.fragment_recover_password and return the binding with btnRecoverPassword and email
 * already found. mViewModel is written only by the subclass setter and read back by getViewModel.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;
import com.telmero.ui.account.login.LoginViewModel;

/**
 * Base type for the fragment_recover_password layout: the e-mail field, its button and the bound
 * LoginViewModel. Instances come from inflate or bind.
 */
public abstract class FragmentRecoverPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecoverPassword;

  @NonNull
  public final EditText email;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes the views it has already mapped; _localFieldCount is the number of
   * LiveData values it will observe.
   */
  protected FragmentRecoverPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecoverPassword, EditText email) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecoverPassword = btnRecoverPassword;
    this.email = email;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters, as with a plain
    // LayoutInflater.inflate call.
    return ViewDataBinding.<FragmentRecoverPasswordBinding>inflateInternal(inflater, R.layout.fragment_recover_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentRecoverPasswordBinding>inflateInternal(inflater, R.layout.fragment_recover_password, null, false, component);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoverPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_recover_password layout.
    return (FragmentRecoverPasswordBinding)bind(component, view, R.layout.fragment_recover_password);
  }
}
