/*
 * Builds the navigation action from the main screen to the news detail screen, carrying one
 * required News value. The factory wraps the News in an action object; navigation takes the Bundle
 * from getArguments and the destination from getActionId. The key "News" written here must match
 * the key that NewsDetailFragmentArgs.fromBundle reads on the receiving side.
 */
package com.telmero.ui.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.telmero.feng.R;
import com.telmero.model.news.News;

import java.io.Serializable;
import java.util.HashMap;

public class MainFragmentDirections {
  private MainFragmentDirections() {
  }

  @NonNull
  public static ActionMainFragmentToNewsDetailFragment actionMainFragmentToNewsDetailFragment(
      @NonNull News News) {
    return new ActionMainFragmentToNewsDetailFragment(News);
  }

  public static class ActionMainFragmentToNewsDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToNewsDetailFragment(@NonNull News News) {
      // Rejecting null here means getNews and getArguments always find a value under "News".
      if (News == null) {
        throw new IllegalArgumentException("Argument \"News\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("News", News);
    }

    @NonNull
    public ActionMainFragmentToNewsDetailFragment setNews(@NonNull News News) {
      if (News == null) {
        throw new IllegalArgumentException("Argument \"News\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier News, since the map holds one value per key.
      this.arguments.put("News", News);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("News")) {
        News News = (News) arguments.get("News");
        // Parcelable takes priority over Serializable. The choice depends on the News type, except
        // that a null value would also be put as a Parcelable.
        if (Parcelable.class.isAssignableFrom(News.class) || News == null) {
          __result.putParcelable("News", (Parcelable) Parcelable.class.cast(News));
        } else if (Serializable.class.isAssignableFrom(News.class)) {
          __result.putSerializable("News", (Serializable) Serializable.class.cast(News));
        } else {
          throw new UnsupportedOperationException(News.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public News getNews() {
      return (News) arguments.get("News");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToNewsDetailFragment that = (ActionMainFragmentToNewsDetailFragment) object;
      if (arguments.containsKey("News") != that.arguments.containsKey("News")) {
        return false;
      }
      // Actions compare equal only if their News values are equal and their action ids match.
      if (getNews() != null ? !getNews().equals(that.getNews()) : that.getNews() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNews() != null ? getNews().hashCode() : 0);
      // A News whose hashCode is 10 gives 31 * (31 * 1 + 10) + action id, that is 1271 plus the
      // id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToNewsDetailFragment(actionId=" + getActionId() + "){"
          + "News=" + getNews()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id selects the navigation action leading to the news detail screen.
      return R.id.action_mainFragment_to_newsDetailFragment;
    }
  }
}
