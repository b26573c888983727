package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * A top-level comment with its replies (keys as the comments server sends them). Every property
 * has a default because the comments list puts an empty Comment() in front as a header row.
 * likeCount is var so a like can be shown before the list reloads.
 */
data class Comment(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("MemberImage")
    val memberImage: String? = "",
    @SerializedName("Comments")
    val comments: String? = "",
    @SerializedName("Date")
    val date: String? = "",
    @SerializedName("CityName")
    val city: String? = "",
    @SerializedName("LikeCount")
    var likeCount: Int = 0,
    @SerializedName("ChildComments")
    val childComments: List<ChildComment> = emptyList()
)
