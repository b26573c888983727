/*
 * Gson model whose "Quizes" JSON array is read into the quizes list.
 */
package com.telmero.feng.KotlinClasses.interfaces

import com.google.gson.annotations.SerializedName
import com.telmero.feng.dataStructures.quiz.Quiz

data class QuizResponse (
    @SerializedName("Quizes")
    val quizes: List<Quiz>
)
