/*
 * Holds board, medium, class and study-type IDs as strings, parsed by Gson from JSON keys that
 * match the capitalised property names.
 */
package com.evreren.fa.model

import com.google.gson.annotations.SerializedName

data class SettingModel(
    @SerializedName("boardId")
	val boardId: String,
    @SerializedName("PastPaperClassID")
	val PastPaperClassID: String,
    @SerializedName("StudyClassID")
	val StudyClassID: String,
    @SerializedName("StudyTypeID")
	val StudyTypeID: String,
    @SerializedName("medium")
	val medium: String
)
