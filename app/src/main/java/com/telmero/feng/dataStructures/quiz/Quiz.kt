package com.telmero.feng.dataStructures.quiz

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A stand-alone quiz from the "Quizes" array. Sent as the "quizObj" intent extra, so it is
 * Serializable.
 */
data class Quiz(
    @SerializedName("TestName")
    val testName: String = "",
    @SerializedName("TestUrl")
    val testUrl: String = "",
    @SerializedName("CommentsUrl")
    val commentsUrl: String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
