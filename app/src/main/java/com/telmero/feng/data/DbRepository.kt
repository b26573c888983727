/*
 * Singleton over the Room database for feed rows: reads hand back a paged DataSource.Factory,
 * while every write is queued on one background thread.
 */
package com.telmero.feng.data

import android.content.Context
import androidx.paging.DataSource
import com.telmero.feng.dataStructures.Feed
import com.evreren.fa.db.AppDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

class DbRepository private constructor(context: Context) {
    companion object {
        /**
         * The first context passed creates the instance; later calls return it and ignore their
         * context argument.
         */
        private lateinit var sInstance: DbRepository
        @JvmStatic
        fun getInstance(context: Context): DbRepository {
            if (!::sInstance.isInitialized) {
                sInstance = DbRepository(context)
            }
            return sInstance
        }
    }

    private val mDb: AppDatabase = AppDatabase.getDatabase(context)

    fun getPagedFeedList(): DataSource.Factory<Int, Feed> =
            mDb.feedDao().getAll()

    /**
     * A single thread runs writes one at a time in submission order, so deleteAllFeeds followed by
     * addAllFeeds deletes before inserting, and callers never block on disk work.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun addAllFeeds(feeds: List<Feed>) {
        executor.execute {
            mDb.feedDao().insertAll(feeds)
        }
    }
    fun updateFeed(feeds: List<Feed>,isFirstPage:Boolean,hasLoadedAll:Boolean) {
        executor.execute {
            mDb.feedDao().updateFeed(feeds,isFirstPage,hasLoadedAll)
        }
    }

    fun deleteAllFeeds() {
        executor.execute {
            mDb.feedDao().deleteAll()
        }
    }
    fun addFeed(feed: Feed) {
        executor.execute {
            mDb.feedDao().insert(feed)
        }
    }

}
