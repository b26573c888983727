package com.telmero.utils

import com.telmero.feng.R
import com.telmero.feng.dataStructures.Clas
import com.telmero.feng.dataStructures.quiz.Subject

/**
 * The classes of the MCQ hub with their subjects, kept in the app (no request). Subject ids and
 * URLs are the test server's (chapters, questions, scores and discussions hang on them).
 */
object SampleDataOne {

    fun getClassesList(): List<Clas> = listOf(
        Clas("11th Class", R.color.class_11th, listOf(
            Subject(101, "Physics", "physics-11th"),
            Subject(102, "Chemistry", "chemistry-11th")
        )),
        Clas("12th Class", R.color.class_12th, listOf(
            Subject(103, "Biology", "biology-12th"),
            Subject(104, "Mathematics", "mathematics-12th")
        ))
    )
}
