/*
 * Gson maps the JSON "News" array onto the news list.
 */
package com.telmero.model.news

import com.google.gson.annotations.SerializedName

data class NewsResponse(
    @SerializedName("News")
    val news: List<News>
)
