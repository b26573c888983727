/*
 * Builds the navigation requests that leave the chapter detail screen. Each of the two static
 * factories returns an object implementing NavDirections, which pairs a fixed action id with a
 * chapterObj argument kept in a private map. The navigation library reads getActionId and
 * getArguments, and getArguments turns the map into a Bundle, choosing Parcelable or Serializable
 * storage from the Chapter type. The quiz-summary action leaves chapterObj optional and nullable
 * and takes it through a chained setter. The test-selection action requires a non-null Chapter at
 * construction and rejects null in its setter.
 */
package com.telmero.feng.KotlinClasses.test.prep;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Chapter;

import java.io.Serializable;
import java.util.HashMap;

public class ChapterDetailFragmentDirections {
  /**
   * Private constructor, so the class is used only through its static factories and nested action
   * types.
   */
  private ChapterDetailFragmentDirections() {
  }

  @NonNull
  public static ActionChapterDetailFragmentToDestQuizSummary actionChapterDetailFragmentToDestQuizSummary(
      ) {
    // Starts with an empty argument map, so chapterObj is absent until setChapterObj is called,
    // and getArguments then returns an empty Bundle.
    return new ActionChapterDetailFragmentToDestQuizSummary();
  }

  @NonNull
  public static ActionDestChapterDetailToDestTestSelection actionDestChapterDetailToDestTestSelection(
      @NonNull Chapter chapterObj) {
    return new ActionDestChapterDetailToDestTestSelection(chapterObj);
  }

  public static class ActionChapterDetailFragmentToDestQuizSummary implements NavDirections {
    /**
     * Raw map keyed by argument name, where a key that is present with a null value (set to null)
     * is a different state from a key that was never set.
     */
    private final HashMap arguments = new HashMap();

    private ActionChapterDetailFragmentToDestQuizSummary() {
    }

    @NonNull
    public ActionChapterDetailFragmentToDestQuizSummary setChapterObj(@Nullable Chapter chapterObj) {
      this.arguments.put("chapterObj", chapterObj);
      return this;
    }

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chapterObj")) {
        Chapter chapterObj = (Chapter) arguments.get("chapterObj");
        // The type test comes first, and a null value also takes the Parcelable branch, so an
        // explicit null is still written under the key even when Chapter is only Serializable.
        if (Parcelable.class.isAssignableFrom(Chapter.class) || chapterObj == null) {
          __result.putParcelable("chapterObj", (Parcelable) Parcelable.class.cast(chapterObj));
        } else if (Serializable.class.isAssignableFrom(Chapter.class)) {
          __result.putSerializable("chapterObj", (Serializable) Serializable.class.cast(chapterObj));
        } else {
          // Reached only when the value is non-null and Chapter implements neither interface.
          throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Chapter getChapterObj() {
      return (Chapter) arguments.get("chapterObj");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChapterDetailFragmentToDestQuizSummary that = (ActionChapterDetailFragmentToDestQuizSummary) object;
      // Key presence is compared first, so a request whose chapterObj was set to null differs from
      // one where it was never set, even though both getters return null.
      if (arguments.containsKey("chapterObj") != that.arguments.containsKey("chapterObj")) {
        return false;
      }
      if (getChapterObj() != null ? !getChapterObj().equals(that.getChapterObj()) : that.getChapterObj() != null) {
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
      // Worked example: with no chapter the result is 31 * 31 + actionId = 961 + actionId, and
      // with a chapter hash h it is 961 + 31 * h + actionId, wrapping on int overflow.
      result = 31 * result + (getChapterObj() != null ? getChapterObj().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChapterDetailFragmentToDestQuizSummary(actionId=" + getActionId() + "){"
          + "chapterObj=" + getChapterObj()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_chapterDetailFragment_to_dest_quiz_summary;
    }
  }

  public static class ActionDestChapterDetailToDestTestSelection implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The annotation is not checked at runtime, so this explicit check is what guarantees the map
     * holds a non-null chapterObj from construction on.
     */
    private ActionDestChapterDetailToDestTestSelection(@NonNull Chapter chapterObj) {
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chapterObj", chapterObj);
    }

    @NonNull
    public ActionDestChapterDetailToDestTestSelection setChapterObj(@NonNull Chapter chapterObj) {
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chapterObj", chapterObj);
      return this;
    }

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here because the constructor stores the key, so the resulting Bundle always
      // carries chapterObj.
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
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Chapter getChapterObj() {
      return (Chapter) arguments.get("chapterObj");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDestChapterDetailToDestTestSelection that = (ActionDestChapterDetailToDestTestSelection) object;
      // Both sides always hold the key, so equality in practice rests on Chapter.equals and the
      // action id.
      if (arguments.containsKey("chapterObj") != that.arguments.containsKey("chapterObj")) {
        return false;
      }
      if (getChapterObj() != null ? !getChapterObj().equals(that.getChapterObj()) : that.getChapterObj() != null) {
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
      result = 31 * result + (getChapterObj() != null ? getChapterObj().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDestChapterDetailToDestTestSelection(actionId=" + getActionId() + "){"
          + "chapterObj=" + getChapterObj()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_dest_chapter_detail_to_dest_test_selection;
    }
  }
}
