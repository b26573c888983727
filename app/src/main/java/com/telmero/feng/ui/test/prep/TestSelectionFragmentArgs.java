/*
 * Holds the single required Chapter argument for a destination. fromBundle reads it from a Bundle,
 * Builder assembles it directly, and toBundle writes it back. The value lives in a string-keyed
 * map under "chapterObj", so the Bundle key and the map key must stay identical for a round trip
 * to return the same Chapter. fromBundle and the Builder both reject a missing or null Chapter, so
 * getChapterObj returns non-null on any instance they produce. equals and hashCode depend only on
 * that Chapter.
 */
package com.telmero.feng.ui.test.prep;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.telmero.feng.dataStructures.Chapter;

import java.io.Serializable;
import java.util.HashMap;

public class TestSelectionFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, with the Chapter as value; every getter and toBundle read it back by
   * the same "chapterObj" key.
   */
  private final HashMap arguments = new HashMap();

  private TestSelectionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TestSelectionFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach an instance that has
    // already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TestSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TestSelectionFragmentArgs __result = new TestSelectionFragmentArgs();
    // The Bundle needs this class loader to rebuild a Chapter from its parcelled or serialized
    // form; without it, bundle.get may fail to find the class.
    bundle.setClassLoader(TestSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("chapterObj")) {
      // Depends only on the Chapter type, not on the value, so the result is the same for every
      // call.
      if (Parcelable.class.isAssignableFrom(Chapter.class) || Serializable.class.isAssignableFrom(Chapter.class)) {
        Chapter chapterObj = (Chapter) bundle.get("chapterObj");
        if (chapterObj == null) {
          throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("chapterObj", chapterObj);
      } else {
        throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A Bundle without the key fails here, before any instance is returned.
      throw new IllegalArgumentException("Required argument \"chapterObj\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Chapter getChapterObj() {
    return (Chapter) arguments.get("chapterObj");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("chapterObj")) {
      Chapter chapterObj = (Chapter) arguments.get("chapterObj");
      // Parcelable is tried before Serializable, so a Chapter implementing both is parcelled. A
      // null value also takes this branch, which stores the key with a null value.
      if (Parcelable.class.isAssignableFrom(Chapter.class) || chapterObj == null) {
        __result.putParcelable("chapterObj", (Parcelable) Parcelable.class.cast(chapterObj));
      } else if (Serializable.class.isAssignableFrom(Chapter.class)) {
        __result.putSerializable("chapterObj", (Serializable) Serializable.class.cast(chapterObj));
      } else {
        throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    TestSelectionFragmentArgs that = (TestSelectionFragmentArgs) object;
    if (arguments.containsKey("chapterObj") != that.arguments.containsKey("chapterObj")) {
      return false;
    }
    // Two instances are equal when both hold equal Chapters or both hold null.
    if (getChapterObj() != null ? !getChapterObj().equals(that.getChapterObj()) : that.getChapterObj() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A Chapter whose hashCode is 5 gives 31 * 1 + 5 = 36; a null Chapter gives 31.
    result = 31 * result + (getChapterObj() != null ? getChapterObj().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TestSelectionFragmentArgs{"
        + "chapterObj=" + getChapterObj()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Requiring the Chapter up front means build always yields an instance that holds one.
     */
    public Builder(@NonNull Chapter chapterObj) {
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chapterObj", chapterObj);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TestSelectionFragmentArgs original) {
      // Copies only the map entries, so the new Builder shares the same Chapter object with the
      // original, while further setChapterObj calls leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TestSelectionFragmentArgs build() {
      TestSelectionFragmentArgs result = new TestSelectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setChapterObj(@NonNull Chapter chapterObj) {
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chapterObj", chapterObj);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Chapter getChapterObj() {
      return (Chapter) arguments.get("chapterObj");
    }
  }
}
