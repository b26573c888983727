package com.evreren.fa.db

import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import com.telmero.feng.AppTest
import com.telmero.feng.dataStructures.Feed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class FeedDaoTest : AppTest() {

    @Test
    fun updateFeedReplacesTheLoadedRangeAndListsNewestFirst() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.feedDao()
        dao.insertAll(listOf(Feed(iD = 9), Feed(iD = 7), Feed(iD = 5), Feed(iD = 3)))
        // a new first page (9, 6): 7 is no longer on the server, so everything from 6 up is replaced
        dao.updateFeed(listOf(Feed(iD = 9, likeCount = 2), Feed(iD = 6)), isFirstPage = true, hasLoadedAll = false)
        val all = (dao.getAll().create() as LimitOffsetDataSource<Feed>).loadRange(0, 10)
        assertEquals(listOf(9, 6, 5, 3), all.map { it.iD })
        assertEquals(2, all[0].likeCount)
        db.close()
    }
}
