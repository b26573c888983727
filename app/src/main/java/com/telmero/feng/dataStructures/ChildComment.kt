package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * A reply under a Comment. Display text may be missing, hence nullable; memberDetails is shown
 * where a city would be.
 */
data class ChildComment(
    @SerializedName("ChildCmt_Id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("MemberImage")
    val memberImage: String? = "",
    @SerializedName("MemberDetails")
    val memberDetails: String? = "",
    @SerializedName("DateStr")
    val dateStr: String? = "",
    @SerializedName("comments")
    val comments: String? = ""
)
