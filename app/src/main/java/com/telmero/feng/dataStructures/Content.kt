package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * Body of a Feed item. Feed stores it with @Embedded(prefix = "content_"), so it holds only
 * primitive fields that Room can map as columns (here: content_commentId).
 */
data class Content(
    @SerializedName("CommentId")
    val commentId: Int = 0
)
