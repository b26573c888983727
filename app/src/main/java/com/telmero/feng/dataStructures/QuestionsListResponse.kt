/*
 * Holds the question list Gson reads from the server's Questions key.
 */
package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName
import com.telmero.feng.dataStructures.quiz.Question

data class QuestionsListResponse(
    @SerializedName("Questions")
    val questions: List<Question>
)
