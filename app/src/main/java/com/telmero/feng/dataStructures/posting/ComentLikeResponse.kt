package com.telmero.feng.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * Reply to liking or unliking a comment. No caller reads it yet; Status holds the server's text.
 */
data class ComentLikeResponse(
    @SerializedName("Status")
    val status: String? = ""
)
