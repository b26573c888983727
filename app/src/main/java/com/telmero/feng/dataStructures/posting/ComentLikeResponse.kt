package com.telmero.feng.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * Reply to liking or unliking a comment: Status ("Liked"/"Unliked") and the new like count.
 */
data class ComentLikeResponse(
    @SerializedName("Status")
    val status: String? = "",
    @SerializedName("LikeCount")
    val likeCount: Int = 0
)
