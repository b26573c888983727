/*
 * Holds the arguments the prep-mode screen receives: a required non-null Chapter and an int
 * question type that defaults to 0. fromBundle checks an incoming Bundle and copies its values
 * into a private map, toBundle writes them back out, and the getters read the map with the same 0
 * fallback for questionType. The nested Builder assembles the same map, starting from a Chapter or
 * from an existing instance. build copies that map into a new instance, so later builder changes
 * do not alter an object already built.
 */
package com.telmero.feng.KotlinClasses.test.prep;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.telmero.feng.dataStructures.Chapter;

import java.io.Serializable;
import java.util.HashMap;

public class PrepModeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PrepModeFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the builder's map, which keeps built instances apart
   * from any later builder setters.
   */
  private PrepModeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PrepModeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PrepModeFragmentArgs __result = new PrepModeFragmentArgs();
    // Setting this class's loader before reading lets the Bundle unmarshal the app's Chapter class
    // when it is stored as a Parcelable or Serializable.
    bundle.setClassLoader(PrepModeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("chapterObj")) {
      if (!Parcelable.class.isAssignableFrom(Chapter.class)
          && !Serializable.class.isAssignableFrom(Chapter.class)) {
        throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if the key holds some other type, and a key that is
      // present with a null value is rejected just below.
      Chapter chapterObj = (Chapter) bundle.get("chapterObj");
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chapterObj", chapterObj);
    } else {
      // chapterObj has no fallback, so a Bundle without the key fails here, unlike questionType
      // below.
      throw new IllegalArgumentException("Required argument \"chapterObj\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("questionType")) {
      int questionType;
      questionType = bundle.getInt("questionType");
      __result.arguments.put("questionType", questionType);
    } else {
      // Storing the default means instances made by fromBundle always hold questionType: a Bundle
      // with only chapterObj gives getQuestionType() == 0, and toBundle then writes questionType
      // 0.
      __result.arguments.put("questionType", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Chapter getChapterObj() {
    return (Chapter) arguments.get("chapterObj");
  }

  @SuppressWarnings("unchecked")
  public int getQuestionType() {
    // The stored value is a boxed Integer that the cast unboxes, and instances built without
    // setQuestionType lack the key and report 0.
    return arguments.containsKey("questionType") ? (int) arguments.get("questionType") : 0;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("chapterObj")) {
      Chapter chapterObj = (Chapter) arguments.get("chapterObj");
      if (Parcelable.class.isAssignableFrom(Chapter.class) || chapterObj == null) {
        __result.putParcelable("chapterObj", (Parcelable) Parcelable.class.cast(chapterObj));
      } else if (Serializable.class.isAssignableFrom(Chapter.class)) {
        __result.putSerializable("chapterObj", (Serializable) Serializable.class.cast(chapterObj));
      } else {
        throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("questionType")) {
      int questionType;
      questionType = (int) arguments.get("questionType");
      __result.putInt("questionType", questionType);
    } else {
      // Writes 0 even when the key is absent, so the resulting Bundle always carries questionType
      // and fromBundle reads it back unchanged.
      __result.putInt("questionType", 0);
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
    PrepModeFragmentArgs that = (PrepModeFragmentArgs) object;
    if (arguments.containsKey("chapterObj") != that.arguments.containsKey("chapterObj")) {
      return false;
    }
    if (getChapterObj() != null ? !getChapterObj().equals(that.getChapterObj()) : that.getChapterObj() != null) {
      return false;
    }
    // An instance from fromBundle always has questionType, while one built from the Chapter-only
    // Builder without setQuestionType does not, so the two compare unequal even when both report
    // 0.
    if (arguments.containsKey("questionType") != that.arguments.containsKey("questionType")) {
      return false;
    }
    if (getQuestionType() != that.getQuestionType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getChapterObj() != null ? getChapterObj().hashCode() : 0);
    // Uses the 0 fallback, so the two cases above hash alike: for chapter hash h and type t the
    // result is 961 + 31 * h + t.
    result = 31 * result + getQuestionType();
    return result;
  }

  @Override
  public String toString() {
    return "PrepModeFragmentArgs{"
        + "chapterObj=" + getChapterObj()
        + ", questionType=" + getQuestionType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PrepModeFragmentArgs original) {
      // Copies the original's entries so edits on this builder leave the original unchanged,
      // though the Chapter object itself is shared rather than copied.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Chapter chapterObj) {
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      // questionType is left unset here, and getQuestionType and toBundle treat that as 0.
      this.arguments.put("chapterObj", chapterObj);
    }

    @NonNull
    public PrepModeFragmentArgs build() {
      // Each call creates a new instance with its own copy of the current map, so one builder can
      // produce several independent argument objects.
      PrepModeFragmentArgs result = new PrepModeFragmentArgs(arguments);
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

    @NonNull
    public Builder setQuestionType(int questionType) {
      this.arguments.put("questionType", questionType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Chapter getChapterObj() {
      return (Chapter) arguments.get("chapterObj");
    }

    @SuppressWarnings("unchecked")
    public int getQuestionType() {
      return arguments.containsKey("questionType") ? (int) arguments.get("questionType") : 0;
    }
  }
}
