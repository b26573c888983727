/*
 * Room access to the posts table: inserts replace rows on key conflict, getAll pages rows by
 * TIME(updateTime) descending, and updateFeed does a range delete and then a bulk insert in one
 * transaction.
 */
package com.evreren.fa.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.telmero.feng.dataStructures.Feed

@Dao
interface FeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feed: Feed)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(posts: List<Feed>)

    @Query("DELETE FROM posts")
    fun deleteAll()

    @Query("SELECT * FROM posts ORDER BY TIME(updateTime) DESC")
    fun getAll(): DataSource.Factory<Int, Feed>

    @Query("DELETE FROM posts WHERE :minUpdateTime <= updateTime and  :maxUpdateTime >= updateTime " )
    fun deleteRange(minUpdateTime: Int, maxUpdateTime: Int)

    @Transaction
    fun updateFeed(feeds: List<Feed>, isFirstPage: Boolean, hasLoadedAll:Boolean) {
        val deleteRangeMin = if(hasLoadedAll)0 else feeds.last().iD
        val deleteRangeMax = if(isFirstPage)Int.MAX_VALUE else feeds.first().iD
        deleteRange(deleteRangeMin , deleteRangeMax)
        insertAll(feeds)
    }
}
