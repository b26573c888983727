/*
 * Builds the navigation action from the test selection screen to the prep mode screen, carrying a
 * required Chapter and an optional int question type. The static factory creates the action with
 * its Chapter, and the chained setters may replace the Chapter or add a question type before the
 * action is passed to navigation. Navigation then reads getArguments and getActionId. getArguments
 * writes the Chapter under "chapterObj" and always writes "questionType", using 0 when none was
 * set.
 */
package com.telmero.feng.ui.test.prep;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Chapter;

import java.io.Serializable;
import java.util.HashMap;

public class TestSelectionFragmentDirections {
  private TestSelectionFragmentDirections() {
  }

  @NonNull
  public static ActionDestTestSelectionToPrepModeFragment actionDestTestSelectionToPrepModeFragment(
      @NonNull Chapter chapterObj) {
    // The Chapter passes through the private constructor's null check, so an action cannot exist
    // without a Chapter.
    return new ActionDestTestSelectionToPrepModeFragment(chapterObj);
  }

  public static class ActionDestTestSelectionToPrepModeFragment implements NavDirections {
    /**
     * Holds only the values actually supplied; questionType is absent until setQuestionType is
     * called.
     */
    private final HashMap arguments = new HashMap();

    private ActionDestTestSelectionToPrepModeFragment(@NonNull Chapter chapterObj) {
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chapterObj", chapterObj);
    }

    @NonNull
    public ActionDestTestSelectionToPrepModeFragment setChapterObj(@NonNull Chapter chapterObj) {
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chapterObj", chapterObj);
      return this;
    }

    @NonNull
    public ActionDestTestSelectionToPrepModeFragment setQuestionType(int questionType) {
      // Stored boxed as an Integer and unboxed by getQuestionType and getArguments.
      this.arguments.put("questionType", questionType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chapterObj")) {
        Chapter chapterObj = (Chapter) arguments.get("chapterObj");
        // Parcelable is preferred over Serializable. A null Chapter would also take this branch,
        // but the setters never store one.
        if (Parcelable.class.isAssignableFrom(Chapter.class) || chapterObj == null) {
          __result.putParcelable("chapterObj", (Parcelable) Parcelable.class.cast(chapterObj));
        } else if (Serializable.class.isAssignableFrom(Chapter.class)) {
          __result.putSerializable("chapterObj", (Serializable) Serializable.class.cast(chapterObj));
        } else {
          throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("questionType")) {
        int questionType = (int) arguments.get("questionType");
        __result.putInt("questionType", questionType);
      } else {
        // The receiving side always finds "questionType": setQuestionType(3) sends 3, and no call
        // sends 0.
        __result.putInt("questionType", 0);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Chapter getChapterObj() {
      return (Chapter) arguments.get("chapterObj");
    }

    public int getQuestionType() {
      return arguments.containsKey("questionType") ? (int) arguments.get("questionType") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDestTestSelectionToPrepModeFragment that = (ActionDestTestSelectionToPrepModeFragment) object;
      if (arguments.containsKey("chapterObj") != that.arguments.containsKey("chapterObj")) {
        return false;
      }
      if (getChapterObj() != null ? !getChapterObj().equals(that.getChapterObj()) : that.getChapterObj() != null) {
        return false;
      }
      // An action that never set a question type differs from one that explicitly set 0, even
      // though both report 0 and produce the same Bundle.
      if (arguments.containsKey("questionType") != that.arguments.containsKey("questionType")) {
        return false;
      }
      if (getQuestionType() != that.getQuestionType()) {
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
      result = 31 * result + getQuestionType();
      // With Chapter hash 5 and question type 2: 31 * 1 + 5 = 36, then 31 * 36 + 2 = 1118, then 31
      // * 1118 + the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDestTestSelectionToPrepModeFragment(actionId=" + getActionId() + "){"
          + "chapterObj=" + getChapterObj()
          + ", questionType=" + getQuestionType()
          + "}";
    }

    @Override
    public int getActionId() {
      // Names the navigation action in the app's resources; equals and hashCode include it
      // alongside the arguments.
      return R.id.action_dest_test_selection_to_prepModeFragment;
    }
  }
}
