/*
 * Carries the result screen's chapterObj argument between a Bundle and a typed getter. fromBundle
 * copies the Chapter, or null when the key is absent, into the arguments map. toBundle puts it
 * back as a Serializable.
 */
package com.telmero.feng.KotlinClasses.test;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.telmero.feng.dataStructures.Chapter;

import java.util.HashMap;

/**
 * Typed arguments of the test result screen: the nullable chapterObj (null = full book or quiz).
 */
public class QuizResultFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private QuizResultFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuizResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuizResultFragmentArgs __result = new QuizResultFragmentArgs();
    bundle.setClassLoader(QuizResultFragmentArgs.class.getClassLoader());
    // An absent key and a stored null both give null from getChapterObj.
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
    // A null chapter is written as well, so the new bundle always contains "chapterObj".
    __result.putSerializable("chapterObj", getChapterObj());
    return __result;
  }

  @Override
  public String toString() {
    return "QuizResultFragmentArgs{chapterObj=" + getChapterObj() + "}";
  }
}
