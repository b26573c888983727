package com.telmero.feng.dataStructures

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import com.telmero.feng.dataStructures.quiz.Subject
import java.io.Serializable

/**
 * A class (grade) with its subjects. colorIndex is a color resource id (R.color.*), passed to
 * ContextCompat.getColor, so the default is a real framework color rather than 0.
 * Sent as the "clasObj" intent extra, so it is Serializable.
 */
data class Clas(
    @SerializedName("Title")
    val title: String = "",
    @ColorRes
    @SerializedName("ColorIndex")
    val colorIndex: Int = android.R.color.darker_gray,
    @SerializedName("Subjects")
    val subjects: List<Subject> = emptyList()
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
