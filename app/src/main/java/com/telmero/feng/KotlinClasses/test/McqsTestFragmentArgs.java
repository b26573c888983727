/*
 * Moves the test screen's single chapterObj argument between a Bundle and a typed getter.
 * fromBundle puts the Chapter, or null when the key is absent, into the arguments map. toBundle
 * writes it back with putSerializable, which requires Chapter to be Serializable.
 */
package com.telmero.feng.KotlinClasses.test;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.telmero.feng.dataStructures.Chapter;

import java.util.HashMap;

/**
 * Typed arguments of the timed MCQ test screen: the nullable chapterObj (null = full book or quiz).
 */
public class McqsTestFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private McqsTestFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static McqsTestFragmentArgs fromBundle(@NonNull Bundle bundle) {
    McqsTestFragmentArgs __result = new McqsTestFragmentArgs();
    // The class loader is set before get, so the bundle can unmarshal the app's Chapter class.
    bundle.setClassLoader(McqsTestFragmentArgs.class.getClassLoader());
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
    // A null chapter is written too, so the new bundle always holds the key.
    __result.putSerializable("chapterObj", getChapterObj());
    return __result;
  }

  @Override
  public String toString() {
    return "McqsTestFragmentArgs{chapterObj=" + getChapterObj() + "}";
  }
}
