/*
 * Fetches news as a raw Response, so callers check status and body themselves.
 */
package com.telmero.feng.data

import com.telmero.feng.api.FSCAPIS
import com.telmero.model.news.NewsResponse
import retrofit2.Response

class IKDRepository(private val apiService: FSCAPIS) {

    suspend fun getNews(row: Int, top: Int, keyword: String): Response<NewsResponse>
    {
        return apiService.getNews(row, top, keyword)
    }
}
