package com.telmero.feng.dataStructures.quiz

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A subject of a class. A nonzero englishMediumId names a separate English-medium version of
 * the subject; 0 means there is none. Sent as the "subjectObj" intent extra, so it is
 * Serializable.
 */
data class Subject(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("Name")
    val title: String = "",
    @SerializedName("Url")
    val url: String = "",
    @SerializedName("EnglishMediumId")
    val englishMediumId: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
