/*
 * Abstract binding for the item_news layout. It holds the image and two text views and keeps the
 * bindable News in mObj. Its static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_news, and the subclass supplies
 * setObj.
 */
package com.telmero.feng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.R;
import com.telmero.model.news.News;

public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitleNews;

  /**
   * Written only through setObj; getObj returns it as is, so it is null until an item is set.
   */
  @Bindable
  protected News mObj;

  protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNews, TextView tvDate, TextView tvTitleNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNews = ivNews;
    this.tvDate = tvDate;
    this.tvTitleNews = tvTitleNews;
  }

  public abstract void setObj(@Nullable News obj);

  @Nullable
  public News getObj() {
    return mObj;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component and passes on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root is used only for
    // layout parameters.
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, null, false, component);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated, with item_news as the expected layout.
    return (ItemNewsBinding)bind(component, view, R.layout.item_news);
  }
}
