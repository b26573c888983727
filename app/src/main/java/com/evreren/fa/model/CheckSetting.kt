/*
 * Gson-mapped settings-check response: each property binds to the JSON key in its annotation, with
 * the nested settings parsed as Settings.
 */
package com.evreren.fa.model

import com.google.gson.annotations.SerializedName

data class CheckSetting(
    @SerializedName("appId")
    val appId: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("has_settings")
    val hasSettings: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("memberId")
    val memberId: Int,
    @SerializedName("settings")
    val settings: Settings
)
