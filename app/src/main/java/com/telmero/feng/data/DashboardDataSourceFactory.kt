/*
 * Creates the dashboard's paged DataSource and publishes each new instance so observers can reach
 * the current one.
 */
package com.telmero.feng.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.abrcomputings.ics.data.DashboardDataSource
import com.telmero.feng.api.BrainUpApis
import com.telmero.feng.dataStructures.Feed

class DashboardDataSourceFactory (private val apiService: BrainUpApis) : DataSource.Factory<Int, Feed>() {

    val dataSourceLiveData = MutableLiveData<DashboardDataSource>()

    override fun create(): DataSource<Int, Feed> {
        val source = DashboardDataSource(apiService)
        // postValue is used because create can run off the main thread; each new source replaces
        // the last one published.
        dataSourceLiveData.postValue(source)
        return source
    }

}
