/*
 * Reads and holds the News argument delivered to the news detail destination, the value that
 * MainFragmentDirections places in its Bundle under "News". fromBundle checks that the key is
 * present and the value non-null before storing it, so a caller gets an exception rather than a
 * null News. toBundle writes the value back under the same key. Builder offers a way to construct
 * or alter an instance without a Bundle.
 */
package com.telmero.ui.main.news;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.telmero.model.news.News;

import java.io.Serializable;
import java.util.HashMap;

public class NewsDetailFragmentArgs implements NavArgs {
  /**
   * The only entry is "News", and it must use the same key as the Bundle so that fromBundle and
   * toBundle mirror each other.
   */
  private final HashMap arguments = new HashMap();

  private NewsDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NewsDetailFragmentArgs(HashMap argumentsMap) {
    // Builder.build passes its own map, and copying it here keeps the built instance independent
    // of later setNews calls.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewsDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewsDetailFragmentArgs __result = new NewsDetailFragmentArgs();
    // The Bundle needs this class loader to reconstruct the News object when it is read back.
    bundle.setClassLoader(NewsDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("News")) {
      // A News type that is neither Parcelable nor Serializable could not have been stored in the
      // Bundle, so it is rejected before the read is attempted.
      if (Parcelable.class.isAssignableFrom(News.class) || Serializable.class.isAssignableFrom(News.class)) {
        News News = (News) bundle.get("News");
        if (News == null) {
          throw new IllegalArgumentException("Argument \"News\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("News", News);
      } else {
        throw new UnsupportedOperationException(News.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error because this argument has no default value.
      throw new IllegalArgumentException("Required argument \"News\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public News getNews() {
    return (News) arguments.get("News");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("News")) {
      News News = (News) arguments.get("News");
      // Parcelable is chosen first, matching the order used when the Bundle was written by
      // MainFragmentDirections.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NewsDetailFragmentArgs that = (NewsDetailFragmentArgs) object;
    if (arguments.containsKey("News") != that.arguments.containsKey("News")) {
      return false;
    }
    // Equality rests only on the News value, so two instances built from equal News objects are
    // equal.
    if (getNews() != null ? !getNews().equals(that.getNews()) : that.getNews() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A News hash of 10 gives 31 * 1 + 10 = 41; a null News gives 31.
    result = 31 * result + (getNews() != null ? getNews().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewsDetailFragmentArgs{"
        + "News=" + getNews()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The same non-null rule as fromBundle applies, so every path that creates an instance
     * guarantees a News.
     */
    public Builder(@NonNull News News) {
      if (News == null) {
        throw new IllegalArgumentException("Argument \"News\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("News", News);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NewsDetailFragmentArgs original) {
      // Copies only the entries, so the News object itself is shared with the original instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public NewsDetailFragmentArgs build() {
      // Each build call produces a fresh instance holding a copy of the Builder's current map.
      NewsDetailFragmentArgs result = new NewsDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNews(@NonNull News News) {
      if (News == null) {
        throw new IllegalArgumentException("Argument \"News\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous News held by this Builder and returns it for chaining.
      this.arguments.put("News", News);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public News getNews() {
      return (News) arguments.get("News");
    }
  }
}
