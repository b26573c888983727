package com.telmero.feng.dataStructures.quiz

import com.google.gson.annotations.SerializedName

/**
 * Reply to saving a finished test: the server scores the answers. Every property has a default,
 * so ResultSaveResponse() is a valid empty result.
 */
data class ResultSaveResponse(
    @SerializedName("Status")
    val status: String? = "",
    @SerializedName("CorrectAnswers")
    val correctAnswers: Int = 0,
    @SerializedName("WrongAnswers")
    val wrongAnswers: Int = 0,
    @SerializedName("Skipped")
    val skipped: Int = 0,
    @SerializedName("ObtainMarks")
    val obtainMarks: String? = "",
    @SerializedName("TotalMarks")
    val totalMarks: String? = "",
    @SerializedName("PercentMarks")
    val percentMarks: String? = "",
    @SerializedName("ResultCard")
    val resultCard: String? = ""
)
