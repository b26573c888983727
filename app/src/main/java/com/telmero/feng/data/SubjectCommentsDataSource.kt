/*
 * Pages a subject's comments from the server for the Paging library, keyed by page number. The
 * first load asks for page FIRST_PAGE, and each later load asks for the key it was handed and
 * returns that key plus one as the next key. Every request posts LOADING and then DONE or ERROR
 * through the state LiveData. A failed load stores itself as an action that retry() can replay.
 */
package com.telmero.feng.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.telmero.model.RequestState
import com.telmero.feng.api.BrainUpApis
import com.telmero.feng.dataStructures.Comment
import com.telmero.feng.dataStructures.SubjectCommentsResponse

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubjectCommentsDataSource (
    private val apiService: BrainUpApis,
    val url: String
) : PageKeyedDataSource<Int, Comment>() {
    /**
     * Page number of the first request; the initial load hands on FIRST_PAGE + 1, so starting from
     * 0 the pages run 0, 1, 2 and so on.
     */
    internal var FIRST_PAGE = 0
    private var retryCompletable: Completable? = null
    /**
     * Observed by the UI; values are posted, so updates work from any thread, and several quick
     * posts may reach observers only as the last one.
     */
    var state: MutableLiveData<RequestState> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Comment>
    ) {
        updateState(RequestState.LOADING)
        apiService.getCommentsByUrl(FIRST_PAGE, url)
            .enqueue(object : Callback<SubjectCommentsResponse> {
                override fun onFailure(call: Call<SubjectCommentsResponse>, t: Throwable) {
                    updateState(RequestState.ERROR)
                    // The retry action calls loadInitial again with the same params and callback,
                    // so a successful retry delivers to the original Paging callback.
                    setRetry(Action { loadInitial(params, callback) })
                }

                override fun onResponse(
                    call: Call<SubjectCommentsResponse>,
                    response: Response<SubjectCommentsResponse>
                ) {
                    // DONE is posted before the response is checked, so an unsuccessful or
                    // unreadable response is followed by ERROR, which observers may be the only
                    // ones to see.
                    updateState(RequestState.DONE)
                    try{
                        if (response.isSuccessful) {
                            val items =  response.body()!!.comments
                            var listData = ArrayList<Comment>()
                            // empty leading item placed before the loaded comments
                            val com = Comment()
                            listData.add(com)
                            listData.addAll(items)
                            // A null previous key tells Paging nothing comes before this page,
                            // which is why loadBefore can stay empty; the leading empty Comment
                            // counts as an item of the first page.
                            callback.onResult(listData, null, FIRST_PAGE + 1)
                        }
                        else {
                            updateState(RequestState.ERROR)
                            setRetry(Action { loadInitial(params, callback) })
                        }
                    }catch (ex:Exception)
                    {
                        // An exception while reading the response, such as a null body hitting !!,
                        // posts ERROR but stores no retry action.
                        updateState(RequestState.ERROR)
                    }

                }

            })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Comment>) {
        updateState(RequestState.LOADING)
        apiService.getCommentsByUrl(params.key, url).enqueue(object : Callback<SubjectCommentsResponse> {
            override fun onFailure(call: Call<SubjectCommentsResponse>, t: Throwable) {
                updateState(RequestState.ERROR)
                setRetry(Action { loadAfter(params, callback) })
            }

            override fun onResponse(call: Call<SubjectCommentsResponse>, response: Response<SubjectCommentsResponse>) {
                updateState(RequestState.DONE)
                try{
                    if (response.isSuccessful) {
                        // Example: with key 1 this requested page 1 and passes 2 as the next key;
                        // the key advances however many comments came back.
                        callback.onResult(response.body()!!.comments, params.key + 1)
                    } else {
                        updateState(RequestState.ERROR)
                        setRetry(Action { loadAfter(params, callback) })
                    }
                }catch (ex:Exception)
                {
                    updateState(RequestState.ERROR)
                }



            }

        })
    }

    internal fun updateState(state: RequestState) {
        this.state.postValue(state)
    }

    /**
     * Does nothing until a failure or an unsuccessful response has stored an action; the repeated
     * load runs on the io scheduler.
     */
    fun retry() {
        if (retryCompletable != null) {
            compositeDisposable.add(
                retryCompletable!!
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )

        }
    }

    /**
     * Wraps the action so that retry() can run it later; passing null clears any stored action.
     */
    internal fun setRetry(action: Action?) {
        if (action == null) {
            this.retryCompletable = null
        } else {
            this.retryCompletable = Completable.fromAction(action)
        }
    }



    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Comment>) {

    }
}
