/*
 * Fetches news pages from the repository on the IO dispatcher and publishes the results through
 * the base class's LiveData: the refresh flag, the request state, the accumulated items and an
 * end-of-list flag. Row 0 starts over and replaces the list, and any other row appends the new
 * page to the current items.
 */
package com.telmero.ui.main.news

import androidx.lifecycle.viewModelScope
import com.telmero.feng.data.IKDRepository
import com.telmero.model.RequestState
import com.telmero.model.news.News
import com.evreren.ilamkidunya.css.ui.common.PaginationListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsViewModel(private val repository: IKDRepository) :
    PaginationListViewModel<News>() {

    /**
     * row is passed through to getNews with a page size of 20, and only the value 0 is treated
     * specially, as a refresh.
     */
    override fun loadData(row: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (row == 0) {
                _isRefreshing.postValue(true)
            }
            _state.postValue(RequestState.LOADING)
            try {
                val response = repository.getNews(row, 20, "intermediate")
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        if (row == 0) {
                            _items.postValue(it.news)
                        } else {
                            // A new list is built so that observers receive a fresh object holding
                            // the old items followed by the new page.
                            val list = mutableListOf<News>()
                            list.addAll(items.value ?: emptyList())
                            list.addAll(it.news)
                            _items.postValue(list)
                        }
                        // A page shorter than the requested size means there is nothing more to load
                        _hasLoadedAll.postValue(it.news.size < 20)
                    }
                }
                // An unsuccessful response or a null body is an error and leaves items and
                // hasLoadedAll unchanged.
                _state.postValue(if (response.isSuccessful && response.body() != null) RequestState.DONE else RequestState.ERROR)
            } catch (e: Exception) {
                // Both catch blocks end the same way, and the Throwable one also covers errors
                // that are not Exceptions.
                _state.postValue(RequestState.ERROR)
            } catch (e: Throwable) {
                _state.postValue(RequestState.ERROR)
            }
            // Reached after success or error.
            _isRefreshing.postValue(false)
        }
    }
}
