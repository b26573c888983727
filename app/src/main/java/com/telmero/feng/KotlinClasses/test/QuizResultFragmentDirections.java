package com.telmero.feng.KotlinClasses.test;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.telmero.feng.R;

/**
 * The one action of the result screen: view the answers of the test just taken.
 */
public class QuizResultFragmentDirections {
  private QuizResultFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDestQuizResultToViewModeFragment() {
    return new ActionOnlyNavDirections(R.id.action_dest_quiz_result_to_viewModeFragment);
  }
}
