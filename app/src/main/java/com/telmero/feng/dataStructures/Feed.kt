package com.telmero.feng.dataStructures

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the server key in its annotation. Missing keys keep the defaults,
 * and a missing ID reads as Int.MAX_VALUE rather than 0.
 * Cached in the table "posts"; the ID column is named updateTime, the order of the feed.
 */
@Entity(tableName = "posts")
data class Feed(
    @SerializedName("AppId")
    val appId: Int = 0,
    @SerializedName("ContainerType")
    val containerType: Int = 0,
    @SerializedName("Content")
    @Embedded(prefix = "content_")
    val content: Content = Content(),
    @SerializedName("Dated")
    val dated: String = "",
    @SerializedName("ID")
    @PrimaryKey
    @ColumnInfo(name = "updateTime")
    val iD: Int = Int.MAX_VALUE,
    @SerializedName("IsComment")
    val isComment: Int = 0,
    @SerializedName("LikeCount")
    var likeCount: Int = 0,
    @SerializedName("RepliesCount")
    val repliesCount: Int = 0,
    @SerializedName("Reply")
    val reply: String = "",
    @SerializedName("SectionId")
    val sectionId: Int = 0
)
