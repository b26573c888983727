package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName
import com.telmero.feng.data.COMMENT_PAGE_NO

/**
 * Paging request sent to the server. commentPageNo falls back to COMMENT_PAGE_NO when
 * the caller omits it.
 */
data class PageOption(
    @SerializedName("AppId")
    val appId: Int = 0,
    @SerializedName("PageNumber")
    val pageNumber: Int = 0,
    @SerializedName("PageSize")
    val pageSize: Int = 0,
    @SerializedName("CommentPageNo")
    val commentPageNo: Int = COMMENT_PAGE_NO


)
