package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One chapter of a subject, from the "Chapters" array. It travels as a Safe-Args argument
 * ("chapterObj"), so it is Serializable. testUrl feeds the top-scores and comments URLs.
 */
data class Chapter(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("TestUrl")
    val testUrl: String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
