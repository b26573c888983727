package com.telmero.feng.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * Reply to posting a comment or a reply. A successful post carries the note "Comment Successfull"
 * (see COMMENT_SUCCESS); any other note, or none, counts as failure.
 */
data class CommentPostResponse(
    @SerializedName("Note")
    val note: String? = ""
)
