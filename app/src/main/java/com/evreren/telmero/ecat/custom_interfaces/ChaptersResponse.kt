/*
 * Gson fills chapters from the JSON "Chapters" array of Chapter objects.
 */
package com.evreren.telmero.ecat.custom_interfaces

import com.google.gson.annotations.SerializedName
import com.telmero.feng.dataStructures.Chapter

data class ChaptersResponse(
    @SerializedName("Chapters")
    val chapters: List<Chapter>
)
