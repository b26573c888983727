/*
 * Abstract data-binding base for the login layout: it holds typed references to the form's views
 * plus two bindable variables, and its static factories inflate or attach that layout through
 * ViewDataBinding. A concrete subclass implements both setters, while the getters here only return
 * the protected fields. Each non-deprecated factory passes DataBindingUtil's default component on
 * to its deprecated overload, so the two paths end in the same inflateInternal or bind call.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.telmero.feng.R;
import com.telmero.ui.account.login.LoginViewModel;

/**
 * Base type for the fragment_login layout: the log-in form, the social buttons, the click handler
 * and the bound LoginViewModel. Instances come from inflate or bind.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * btnFb and fbLogin are separate views: the first is the Facebook SDK LoginButton, the second a
   * plain Button.
   */
  @NonNull
  public final LoginButton btnFb;

  @NonNull
  public final Button btnGmailLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final EditText password;

  /**
   * Both variables stay null until a setter runs, so getOnViewClick and getViewModel can return
   * null.
   */
  @Bindable
  protected View.OnClickListener mOnViewClick;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The concrete binding passes in the views it found, and they are stored once in final fields.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnFb, Button btnGmailLogin, Button btnLogin, EditText email, Button fbLogin,
      TextView forgotPassword, EditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFb = btnFb;
    this.btnGmailLogin = btnGmailLogin;
    this.btnLogin = btnLogin;
    this.email = email;
    this.fbLogin = fbLogin;
    this.forgotPassword = forgotPassword;
    this.password = password;
  }

  public abstract void setOnViewClick(@Nullable View.OnClickListener onViewClick);

  @Nullable
  public View.OnClickListener getOnViewClick() {
    return mOnViewClick;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged, so attaching happens only when attachToRoot is
    // true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under fragment_login, so view is expected to be that
    // layout's root.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
