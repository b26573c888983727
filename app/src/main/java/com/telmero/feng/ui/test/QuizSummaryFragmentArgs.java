/*
 * Carries the single optional chapterObj argument in an untyped map. fromBundle copies it out of a
 * Bundle, the getter casts it back to Chapter, and toBundle writes it as a Serializable.
 */
package com.telmero.feng.ui.test;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.telmero.feng.dataStructures.Chapter;

import java.util.HashMap;

/**
 * Typed arguments of the test summary screen: the nullable chapterObj (null = full book or quiz).
 */
public class QuizSummaryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private QuizSummaryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuizSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuizSummaryFragmentArgs __result = new QuizSummaryFragmentArgs();
    // Lets the bundle unmarshal Chapter with the app's class loader.
    bundle.setClassLoader(QuizSummaryFragmentArgs.class.getClassLoader());
    // A missing key and a stored null both give null.
    __result.arguments.put("chapterObj", bundle.containsKey("chapterObj") ? (Chapter) bundle.get("chapterObj") : null);
    return __result;
  }

  @Nullable
  public Chapter getChapterObj() {
    return (Chapter) arguments.get("chapterObj");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putSerializable("chapterObj", getChapterObj());
    return __result;
  }

  @Override
  public String toString() {
    return "QuizSummaryFragmentArgs{chapterObj=" + getChapterObj() + "}";
  }
}
