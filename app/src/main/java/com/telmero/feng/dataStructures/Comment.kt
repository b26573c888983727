package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * A top-level comment with its replies. Every property has a default because the comments list
 * puts an empty Comment() in front as a header row. Display text may be missing, hence nullable.
 * likeCount and isLiked are var so a like can be shown before the list reloads.
 */
data class Comment(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("Name")
    val name: String? = "",
    @SerializedName("MemberImage")
    val memberImage: String? = "",
    @SerializedName("Comments")
    val comments: String? = "",
    @SerializedName("DateStr")
    val dateStr: String? = "",
    @SerializedName("City")
    val city: String? = "",
    @SerializedName("MemberDetails")
    val memberDetails: String? = "",
    @SerializedName("LikeCount")
    var likeCount: Int = 0,
    @SerializedName("IsLiked")
    var isLiked: Boolean = false,
    @SerializedName("ChildComments")
    val childComments: List<ChildComment> = emptyList()
)
