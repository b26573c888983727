/*
 * Abstract binding for the navdrawer_header layout. It holds the email, name and circular image
 * views and keeps the bindable User in mUser, which the subclass sets through setUser. Its static
 * inflate and bind methods reach ViewDataBinding.inflateInternal or bind with
 * R.layout.navdrawer_header.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;
import com.evreren.fa.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NavdrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  /**
   * Written only through setUser; getUser returns it and is null until a user is set.
   */
  @Bindable
  protected User mUser;

  protected NavdrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileEmail, CircleImageView profileImage, TextView profileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileEmail = profileEmail;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated header is added to root.
    return ViewDataBinding.<NavdrawerHeaderBinding>inflateInternal(inflater, R.layout.navdrawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<NavdrawerHeaderBinding>inflateInternal(inflater, R.layout.navdrawer_header, null, false, component);
  }

  @NonNull
  public static NavdrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavdrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, with navdrawer_header as the expected layout.
    return (NavdrawerHeaderBinding)bind(component, view, R.layout.navdrawer_header);
  }
}
