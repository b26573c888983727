package com.telmero.feng.dataStructures.Quiz

import com.google.gson.annotations.SerializedName

/**
 * One top-score row. ID identifies the row for DiffUtil; the rest is display text, any of which
 * may be missing, hence nullable.
 * Note: this package is "Quiz" (capital Q), distinct from dataStructures.quiz.
 */
data class TopScore(
    @SerializedName("ID")
    val ID: Int = 0,
    @SerializedName("Name")
    val name: String? = "",
    @SerializedName("Image")
    val image: String? = "",
    @SerializedName("City")
    val city: String? = "",
    @SerializedName("Date")
    val date: String? = "",
    @SerializedName("TestTitle")
    val testTitle: String? = "",
    @SerializedName("PercentMarks")
    val percentMarks: String? = ""
)
