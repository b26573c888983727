package com.telmero.feng.dataStructures.quiz

import com.google.gson.annotations.SerializedName

/**
 * Reply to saving a finished test. Every property has a default, so ResultSaveResponse() is a
 * valid empty result.
 */
data class ResultSaveResponse(
    @SerializedName("ObtainedMarks")
    val obtainedMarks: Int = 0,
    @SerializedName("TotalMarks")
    val totalMarks: Int = 0,
    @SerializedName("Percentage")
    val percentage: Double = 0.0,
    @SerializedName("ResultCardImage")
    val resultCardImage: String? = ""
)
