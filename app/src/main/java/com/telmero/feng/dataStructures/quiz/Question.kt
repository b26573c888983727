package com.telmero.feng.dataStructures.quiz

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One question with its answer options. Question fragments receive it through
 * Bundle.putSerializable, so it and its Answers are Serializable.
 */
data class Question(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("QuestionDescription")
    val questionDescription: String = "",
    @SerializedName("QuestionImage")
    val image: String? = "",
    @SerializedName("AnswersList")
    val answersList: List<Answers> = emptyList()
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
