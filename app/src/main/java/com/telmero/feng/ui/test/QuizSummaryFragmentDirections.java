/*
 * Builds the navigation action from the summary to the MCQ test. The factory returns an action
 * with no arguments, setChapterObj fills the optional chapter, and the Navigation component reads
 * getActionId and getArguments to navigate.
 */
package com.telmero.feng.ui.test;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Chapter;

import java.util.HashMap;

/**
 * The one action of the test summary: start the timed MCQ test (chapter optional; none means the
 * full book or the quiz).
 */
public class QuizSummaryFragmentDirections {
  private QuizSummaryFragmentDirections() {
  }

  @NonNull
  public static ActionDestQuizSummaryToDestMcqsTest actionDestQuizSummaryToDestMcqsTest() {
    return new ActionDestQuizSummaryToDestMcqsTest();
  }

  public static class ActionDestQuizSummaryToDestMcqsTest implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDestQuizSummaryToDestMcqsTest() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDestQuizSummaryToDestMcqsTest setChapterObj(@Nullable Chapter chapterObj) {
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
      // The chapter goes into the bundle only after setChapterObj has been called, even with null;
      // otherwise the bundle is empty and the destination finds no key.
      if (arguments.containsKey("chapterObj")) {
        __result.putSerializable("chapterObj", getChapterObj());
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id must match an action defined in the navigation graph.
      return R.id.action_dest_quiz_summary_to_dest_mcqs_test;
    }
  }
}
