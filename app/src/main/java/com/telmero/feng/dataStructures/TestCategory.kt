package com.telmero.feng.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * A custom test category. url is the CategoryUrl used to fetch its questions.
 */
data class TestCategory(
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Url")
    val url: String = ""
)
