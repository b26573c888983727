package com.telmero.feng.api

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmero.model.RequestState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps one Retrofit call as LiveData. The request is sent only once an observer is active, and it
 * is retried up to `retry` attempts in total on network failure.
 */
class RetrofitLiveData<T>(private var call: Call<T>, private var retry: Int = 3) :
    LiveData<ResponseBody<T>>(), Callback<T> {
    /**
     * A Call can be enqueued only once, so re-activation after the first observer must not enqueue
     * it again.
     */
    override fun onActive() {
        if (!call.isCanceled && !call.isExecuted)
            call.enqueue(this)
    }

    override fun onFailure(call: Call<T>?, t: Throwable) {
        Log.e("Response Error", "retry $retry", t);
        // Decrement comes first: with retry = 3, failures 1 and 2 re-send, failure 3 posts the
        // error. The clone is needed because an executed Call cannot be re-enqueued; it becomes
        // the call that cancel() stops, and a cancelled call is not re-sent.
        if (--retry > 0 && call != null && !call.isCanceled) this.call = call.clone().apply { enqueue(this@RetrofitLiveData) }
        else {
            val responseError = ResponseError(0, t.localizedMessage ?: "")
            postValue(ResponseBody(null, responseError))
            updateState(RequestState.ERROR)
        }
    }

    /**
     * Separate stream for request progress. It has no value until the first result, error or
     * retry() posts one.
     */
    var state: MutableLiveData<RequestState> = MutableLiveData<RequestState>()


    override fun onResponse(call: Call<T>?, response: Response<T>?) {
        // A null response posts nothing, so observers keep waiting.
        if (response == null) return

        try {


            if (response.isSuccessful) {
                val body = response.body()
                // A successful response may still carry a null body.
                postValue(ResponseBody(body, null))
                updateState(RequestState.DONE)
            } else {
                val statusCode = response.code()
                // Reading the error body consumes it, and it can throw; the catch below turns that
                // into a code-0 error.
                val errorBody = response.errorBody()?.string() ?: ""
                val error = ResponseError(statusCode, errorBody)
                Log.w("Response Error", error.message)
                postValue(ResponseBody(null, error))
                updateState(RequestState.ERROR)
            }
        } catch (e: Exception) {
            val responseError = ResponseError(0, e.localizedMessage ?: "")
            postValue(ResponseBody(null, responseError))
            updateState(RequestState.ERROR)

        }
    }

    /**
     * Cancels the call in flight: the first one, or the clone of a re-send or retry().
     */
    fun cancel() {
        if (!call.isCanceled) {
            call.cancel()
        }

    }


    private fun updateState(state_: RequestState) {
        state.postValue(state_)
    }

    /**
     * Starts a fresh attempt from a clone. The failure counter keeps its current value.
     */
    fun retry() {
        call = call.clone().apply { enqueue(this@RetrofitLiveData) }
        updateState(RequestState.LOADING)
    }

}
