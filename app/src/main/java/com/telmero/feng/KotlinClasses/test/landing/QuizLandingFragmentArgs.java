/*
 * Turns a navigation Bundle into typed getters and back. fromBundle copies each of the three keys
 * into a private map and stores null for a missing key. The getters cast values from that map, and
 * toBundle writes all three keys again, null ones included.
 */
package com.telmero.feng.KotlinClasses.test.landing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.telmero.feng.dataStructures.Clas;
import com.telmero.feng.dataStructures.quiz.Quiz;
import com.telmero.feng.dataStructures.quiz.Subject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Typed arguments of the subject landing screen (the start destination, so TestActivity's intent
 * extras): nullable Serializable clasObj, subjectObj and quizObj.
 */
public class QuizLandingFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private QuizLandingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuizLandingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuizLandingFragmentArgs __result = new QuizLandingFragmentArgs();
    // The app's own class loader is set first so the bundle can unparcel the app's Serializable
    // classes.
    bundle.setClassLoader(QuizLandingFragmentArgs.class.getClassLoader());
    for (String key : new String[] {"clasObj", "subjectObj", "quizObj"}) {
      // A value of another type under one of these keys throws ClassCastException, either here or
      // later in the matching getter.
      __result.arguments.put(key, bundle.containsKey(key) ? (Serializable) bundle.get(key) : null);
    }
    return __result;
  }

  @Nullable
  public Clas getClasObj() {
    return (Clas) arguments.get("clasObj");
  }

  @Nullable
  public Subject getSubjectObj() {
    return (Subject) arguments.get("subjectObj");
  }

  @Nullable
  public Quiz getQuizObj() {
    return (Quiz) arguments.get("quizObj");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putSerializable("clasObj", getClasObj());
    __result.putSerializable("subjectObj", getSubjectObj());
    __result.putSerializable("quizObj", getQuizObj());
    return __result;
  }

  @Override
  public String toString() {
    return "QuizLandingFragmentArgs{clasObj=" + getClasObj() + ", subjectObj=" + getSubjectObj()
        + ", quizObj=" + getQuizObj() + "}";
  }
}
