package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * One page of comments for a URL, or the single comment returned by CommentByCommentID.
 * A missing key leaves the list empty.
 */
data class SubjectCommentsResponse(
    @SerializedName("Comments")
    val comments: List<Comment> = emptyList()
)
