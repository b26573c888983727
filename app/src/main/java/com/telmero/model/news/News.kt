/*
 * Holds one news item read from JSON by Gson, with each property filled from the key named in its
 * SerializedName annotation, such as "Heading" for heading.
 */
package com.telmero.model.news

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets an item be written with Java serialization, for example as an Intent extra.
 */
data class News(
    @SerializedName("NewsId")
    val id: Int,
    @SerializedName("Date")
    val date: String,
    @SerializedName("Heading")
    val heading: String,
    @SerializedName("LargeImage")
    val largeImage: String,
    @SerializedName("LongDescription")
    val longDescription: String,
    @SerializedName("NewsUrl")
    val newsUrl: String,
    @SerializedName("NewsViews")
    val newsViews: Int,
    @SerializedName("ShortDescription")
    val shortDescription: String,
    @SerializedName("Thumbnail")
    val thumbnail: String
): Serializable
