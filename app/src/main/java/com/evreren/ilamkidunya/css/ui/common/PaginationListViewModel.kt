package com.evreren.ilamkidunya.css.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmero.model.RequestState

/**
 * A list that loads page by page: subclasses load a page in [loadData] and post to the fields.
 */
abstract class PaginationListViewModel<T> : ViewModel() {

    protected val _items = MutableLiveData<List<T>>()
    protected val _state = MutableLiveData<RequestState>()
    protected val _isRefreshing = MutableLiveData<Boolean>()
    protected val _hasLoadedAll = MutableLiveData<Boolean>()

    val items: LiveData<List<T>> get() = _items
    val state: LiveData<RequestState> get() = _state
    val isRefreshing: LiveData<Boolean> get() = _isRefreshing
    val hasLoadedAll: LiveData<Boolean> get() = _hasLoadedAll

    /** [row] is the number of items already loaded; 0 loads the first page again. */
    abstract fun loadData(row: Int)
}
