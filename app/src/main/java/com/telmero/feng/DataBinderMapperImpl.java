/*
 * Answers DataBindingUtil's lookups for the app's data-binding layouts. getDataBinder turns a
 * layout id and an inflated root view into a new binding instance, getLayoutId turns a root's tag
 * back into a layout id, and convertBrIdToString turns a BR id into its variable name. LAYOUT_IDS
 * and BR_NAMES are static, and LAYOUT_IDS is filled once when the class loads. BR_NAMES must list
 * the names in the same order as the BR constants, so that each array index equals the matching BR
 * id.
 */
package com.telmero.feng;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmero.feng.databinding.FragmentNewsBindingImpl;
import com.telmero.feng.databinding.FragmentNewsDetailBindingImpl;
import com.telmero.feng.databinding.FragmentLoginBindingImpl;
import com.telmero.feng.databinding.FragmentRecoverPasswordBindingImpl;
import com.telmero.feng.databinding.FragmentSignUpBindingImpl;
import com.telmero.feng.databinding.FragmentUpdateProfileBindingImpl;
import com.telmero.feng.databinding.ItemNewsBindingImpl;
import com.telmero.feng.databinding.ItemPlaceholderBindingImpl;
import com.telmero.feng.databinding.NavdrawerHeaderBindingImpl;
import com.telmero.feng.databinding.WebViewLayoutBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Kept by hand in place of the data-binding compiler's output: maps each data-binding layout to
 * its binding class. A layout's root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A root without a tag is refused with an exception before the layout id is even compared.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.fragment_update_profile) {
      return new FragmentUpdateProfileBindingImpl(component, view);
    } else if (layoutId == R.layout.item_news) {
      return new ItemNewsBindingImpl(component, view);
    } else if (layoutId == R.layout.item_placeholder) {
      return new ItemPlaceholderBindingImpl(component, view);
    } else if (layoutId == R.layout.navdrawer_header) {
      return new NavdrawerHeaderBindingImpl(component, view);
    } else if (layoutId == R.layout.web_view_layout) {
      return new WebViewLayoutBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_news) {
      return new FragmentNewsBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_news_detail) {
      return new FragmentNewsDetailBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_login) {
      return new FragmentLoginBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_sign_up) {
      return new FragmentSignUpBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_recover_password) {
      return new FragmentRecoverPasswordBindingImpl(component, view);
    }
    // A layout id not listed above gives null, which lets the merged mapper holding this one try
    // its other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout is mapped for several roots, so every id gives null here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which is not a valid resource id. Example:
    // "layout/item_news_0" gives R.layout.item_news.
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids below 0, or 8 and above, give null. Example: 4 gives "onViewClick", the same as
    // BR.onViewClick.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  private static final String[] BR_NAMES =
      {"_all", "html", "news", "obj", "onViewClick", "user", "viewModel", "webViewClient"};

  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    // Each key must equal the root's tag exactly, suffix included, or getLayoutId returns 0 for
    // that layout.
    LAYOUT_IDS.put("layout/fragment_update_profile_0", R.layout.fragment_update_profile);
    LAYOUT_IDS.put("layout/item_news_0", R.layout.item_news);
    LAYOUT_IDS.put("layout/item_placeholder_0", R.layout.item_placeholder);
    LAYOUT_IDS.put("layout/navdrawer_header_0", R.layout.navdrawer_header);
    LAYOUT_IDS.put("layout/web_view_layout_0", R.layout.web_view_layout);
    LAYOUT_IDS.put("layout/fragment_news_0", R.layout.fragment_news);
    LAYOUT_IDS.put("layout/fragment_news_detail_0", R.layout.fragment_news_detail);
    LAYOUT_IDS.put("layout/fragment_login_0", R.layout.fragment_login);
    LAYOUT_IDS.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
    LAYOUT_IDS.put("layout/fragment_recover_password_0", R.layout.fragment_recover_password);
  }
}
