/*
 * Gson model whose "Chapters" JSON array is read into the chapters list.
 */
package com.telmero.feng.KotlinClasses.interfaces

import com.google.gson.annotations.SerializedName
import com.telmero.feng.dataStructures.Chapter

data class ChaptersResponse(
    @SerializedName("Chapters")
    val chapters: List<Chapter>
)
