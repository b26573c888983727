/*
 * Builds the single navigation request from the multiple-choice test screen to the quiz result
 * screen. The factory returns an object with an empty argument map, and an optional, nullable
 * chapterObj can be added through the chained setter. getArguments turns that map into the Bundle
 * the navigation library receives together with the fixed id from getActionId.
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

public class McqsTestFragmentDirections {
  private McqsTestFragmentDirections() {
  }

  @NonNull
  public static ActionDestMcqsTestToDestQuizResult actionDestMcqsTestToDestQuizResult() {
    return new ActionDestMcqsTestToDestQuizResult();
  }

  public static class ActionDestMcqsTestToDestQuizResult implements NavDirections {
    /**
     * Raw map keyed by argument name, where a missing key and a stored null are distinct states
     * that both equals and getArguments keep apart.
     */
    private final HashMap arguments = new HashMap();

    private ActionDestMcqsTestToDestQuizResult() {
    }

    @NonNull
    public ActionDestMcqsTestToDestQuizResult setChapterObj(@Nullable Chapter chapterObj) {
      // Null is stored as a real entry, so the next getArguments call writes an explicit null
      // parcelable under chapterObj instead of leaving the key out.
      this.arguments.put("chapterObj", chapterObj);
      return this;
    }

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chapterObj")) {
        Chapter chapterObj = (Chapter) arguments.get("chapterObj");
        // Null takes the Parcelable branch before the Serializable check, so a stored null never
        // reaches the exception below.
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
      ActionDestMcqsTestToDestQuizResult that = (ActionDestMcqsTestToDestQuizResult) object;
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
      // A null chapter gives 961 + actionId, the same as an unset chapter, while equals still
      // tells the two apart by key presence.
      result = 31 * result + (getChapterObj() != null ? getChapterObj().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDestMcqsTestToDestQuizResult(actionId=" + getActionId() + "){"
          + "chapterObj=" + getChapterObj()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_dest_mcqs_test_to_dest_quiz_result;
    }
  }
}
