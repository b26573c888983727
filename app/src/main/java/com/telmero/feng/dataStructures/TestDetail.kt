package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * Summary of a test as shown before it starts. duration is in minutes.
 */
data class TestDetail(
    @SerializedName("SubjectName")
    val subjectName: String = "",
    @SerializedName("Duration")
    val duration: Int = 0,
    @SerializedName("TotalMarks")
    val totalMarks: Int = 0,
    @SerializedName("TotalQuestions")
    val totalQuestions: Int = 0
)
