/*
 * Gives the Paging library a new SubjectCommentsDataSource for the same url each time one is
 * requested, and posts each new source so observers can reach its state and retry.
 */
package com.telmero.feng.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.telmero.feng.api.BrainUpApis
import com.telmero.feng.dataStructures.Comment

class SubjectCommentsDsFactory( private val apiService: BrainUpApis,private val url:String): DataSource.Factory<Int, Comment>() {

    val commentsDataSourceLiveData = MutableLiveData<SubjectCommentsDataSource>()

    override fun create(): DataSource<Int, Comment> {
        val commentsDataSource = SubjectCommentsDataSource( apiService,url)
        commentsDataSourceLiveData.postValue(commentsDataSource)
        return commentsDataSource
    }
}
