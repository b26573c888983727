/*
 * Room database of Feed rows, reached through feedDao. It is built at most once per process by
 * getDatabase.
 */
package com.evreren.fa.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telmero.feng.dataStructures.Feed

/**
 * Local cache of the dashboard feed; one instance per process.
 */
@Database(entities = [Feed::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun feedDao(): FeedDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The unlocked read skips the lock once built. The second read inside synchronized
            // stops two threads that both saw null from building two databases, and @Volatile
            // makes the write visible to both.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "feed_database")
                    .build().also { INSTANCE = it }
            }
        }
    }
}
