package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * A reply under a Comment. Display text may be missing, hence nullable; memberDetails is shown
 * where a city would be.
 */
data class ChildComment(
    @SerializedName("Name")
    val name: String? = "",
    @SerializedName("MemberImage")
    val memberImage: String? = "",
    @SerializedName("MemberDetails")
    val memberDetails: String? = "",
    @SerializedName("DateStr")
    val dateStr: String? = "",
    @SerializedName("Comments")
    val comments: String? = ""
)
