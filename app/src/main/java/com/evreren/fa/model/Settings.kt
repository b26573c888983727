/*
 * Holds the same five values under the same JSON keys as SettingModel, so both parse the same
 * JSON, but with camel-case names.
 */
package com.evreren.fa.model

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("boardId")
	val boardId: String,
    @SerializedName("medium")
	val medium: String,
    @SerializedName("PastPaperClassID")
	val pastPaperClassID: String,
    @SerializedName("StudyClassID")
	val studyClassID: String,
    @SerializedName("StudyTypeID")
	val studyTypeID: String
)
