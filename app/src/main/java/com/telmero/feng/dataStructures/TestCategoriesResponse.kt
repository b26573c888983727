package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * Wraps the list of custom test categories; a missing key leaves the list empty.
 */
data class TestCategoriesResponse(
    @SerializedName("TestCategories")
    val testCategories: List<TestCategory> = emptyList()
)
