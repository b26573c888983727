/*
 * Builds the NavDirections for the two actions that leave the landing screen. Each static factory
 * returns an action object that keeps its arguments in a private map. The NavController reads
 * getActionId for the route and getArguments for the Bundle handed to the destination.
 */
package com.telmero.feng.KotlinClasses.test.landing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Chapter;

import java.util.HashMap;

/**
 * Navigation actions that leave the subject landing screen: the full-book test summary (chapter
 * optional) and a chapter's hub (chapter required).
 */
public class QuizLandingFragmentDirections {
  /**
   * Not instantiable; the factories are static.
   */
  private QuizLandingFragmentDirections() {
  }

  @NonNull
  public static ActionDestQuizLandingToDestQuizSummary actionDestQuizLandingToDestQuizSummary() {
    return new ActionDestQuizLandingToDestQuizSummary();
  }

  @NonNull
  public static ActionDestQuizLandingToChapterDetailFragment actionDestQuizLandingToChapterDetailFragment(
      @NonNull Chapter chapterObj) {
    return new ActionDestQuizLandingToChapterDetailFragment(chapterObj);
  }

  public static class ActionDestQuizLandingToDestQuizSummary implements NavDirections {
    /**
     * Holds chapterObj only after setChapterObj has been called.
     */
    private final HashMap arguments = new HashMap();

    private ActionDestQuizLandingToDestQuizSummary() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDestQuizLandingToDestQuizSummary setChapterObj(@Nullable Chapter chapterObj) {
      // Passing null still adds the key, so getArguments then writes an explicit null instead of
      // leaving the key out.
      this.arguments.put("chapterObj", chapterObj);
      return this;
    }

    @Nullable
    public Chapter getChapterObj() {
      return (Chapter) arguments.get("chapterObj");
    }

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Without a setChapterObj call the key is absent and the returned Bundle is empty.
      if (arguments.containsKey("chapterObj")) {
        __result.putSerializable("chapterObj", getChapterObj());
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dest_quiz_landing_to_dest_quiz_summary;
    }
  }

  public static class ActionDestQuizLandingToChapterDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDestQuizLandingToChapterDetailFragment(@NonNull Chapter chapterObj) {
      // The annotation is not enforced for Java callers, so null is rejected here at construction
      // instead of reaching the destination's non-null argument.
      if (chapterObj == null) {
        throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chapterObj", chapterObj);
    }

    @NonNull
    public Chapter getChapterObj() {
      return (Chapter) arguments.get("chapterObj");
    }

    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always written, because the constructor guarantees the key is present with a non-null
      // value.
      __result.putSerializable("chapterObj", getChapterObj());
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dest_quiz_landing_to_chapterDetailFragment;
    }
  }
}
