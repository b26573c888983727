package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * One page of dashboard feed items; a missing key leaves the list empty.
 */
data class DashboardItemsResponse(
    @SerializedName("Feed")
    val items: List<Feed> = emptyList()
)
