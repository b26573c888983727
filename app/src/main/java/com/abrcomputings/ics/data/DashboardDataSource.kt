/*
 * Fetches the feed one page per BrainUpApis.getFeed request and hands each page to the paging
 * library. loadInitial asks for page 0 and names 1 as the next key. Each loadAfter asks for its
 * own key and names key + 1. Both go through load, which builds a PageOption from APP_ID, the page
 * and the requested size, then passes the response's items to the given callback.
 */
package com.abrcomputings.ics.data

import androidx.paging.PageKeyedDataSource
import com.telmero.feng.api.BrainUpApis
import com.telmero.feng.data.APP_ID
import com.telmero.feng.data.CONTENT_TYPE
import com.telmero.feng.dataStructures.DashboardItemsResponse
import com.telmero.feng.dataStructures.Feed
import com.telmero.feng.dataStructures.PageOption
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pages the dashboard feed; keys are page numbers starting at 0.
 */
class DashboardDataSource(private val apiService: BrainUpApis) : PageKeyedDataSource<Int, Feed>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Feed>) {
        // A null previous key means the paging library never asks for pages before 0.
        load(0, params.requestedLoadSize) { callback.onResult(it, null, 1) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Feed>) {
        // Example: key 3 fetches page 3 and hands 4 on as the next key.
        load(params.key, params.requestedLoadSize) { callback.onResult(it, params.key + 1) }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Feed>) {}

    private fun load(page: Int, size: Int, onResult: (List<Feed>) -> Unit) {
        apiService.getFeed(CONTENT_TYPE, PageOption(APP_ID, page, size))
            .enqueue(object : Callback<DashboardItemsResponse> {
                override fun onResponse(call: Call<DashboardItemsResponse>, response: Response<DashboardItemsResponse>) {
                    // Retrofit gives a null body for a non-success response, so an error answer
                    // arrives as an empty page.
                    onResult(response.body()?.items ?: emptyList())
                }

                override fun onFailure(call: Call<DashboardItemsResponse>, t: Throwable) {}
            })
    }
}
