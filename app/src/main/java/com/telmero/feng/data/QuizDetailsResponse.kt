/*
 * Wraps the chapter list that a quiz details reply carries under "Chapters".
 */
package com.telmero.feng.data

import com.google.gson.annotations.SerializedName
import com.telmero.feng.dataStructures.TestDetail

data class QuizDetailsResponse (
        @SerializedName("Chapters")
        val testDetail:MutableList<TestDetail>
)
