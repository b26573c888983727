/*
 * Fetches prep-mode questions through the repository, with the request chosen once, at
 * construction, from static fields on PrepModeFragment. Those fields must be set before this
 * ViewModel is created, because questionsLiveData is fixed in the initializer and never
 * recomputed. Retrying, the request state and the emptiness check all work on that one
 * RetrofitLiveData.
 */
package com.telmero.feng.ui.test.prep

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmero.model.RequestState
import com.telmero.feng.KotlinClasses.test.prep.PrepModeFragment
import com.telmero.feng.api.RetrofitLiveData
import com.telmero.feng.data.Repository
import com.telmero.feng.dataStructures.QuestionsListResponse

class PrepModeViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = Repository.getInstance(app)

    /**
     * Type 1 loads MCQs by the subject's url, type 2 loads short questions, and any other value
     * loads long questions by subject and chapter id.
     */
    val questionsLiveData = when (PrepModeFragment.questionType) {
        1 -> getMcqs(PrepModeFragment.subject.url)
        2 -> getShortQuestions(PrepModeFragment.subject.id)
        else -> getLongQuestions(PrepModeFragment.subject.id)
    }

    fun getState(): MutableLiveData<RequestState> {
        return questionsLiveData.state
    }

    /**
     * All three loaders ask for 30 questions unless a count is passed.
     */
    private fun getMcqs(testUrl: String, totalQuestions: Int = 30): RetrofitLiveData<QuestionsListResponse> =
        repository.getQuestionsByUrl(testUrl, totalQuestions)

    private fun getShortQuestions(subjectId: Int, totalQuestions: Int = 30): RetrofitLiveData<QuestionsListResponse> =
        repository.getShortQuestions(subjectId, getChapterId(), totalQuestions)

    private fun getLongQuestions(subjectId: Int, totalQuestions: Int = 30): RetrofitLiveData<QuestionsListResponse> =
        repository.getLongQuestions(subjectId, getChapterId(), totalQuestions)


    /**
     * A null chapter gives the text "null" here, because toString on a null receiver returns that
     * string.
     */
    private fun getChapterId() = PrepModeFragment.chapter?.id.toString()

    fun retry() {
        questionsLiveData.retry()
    }

    fun listIsEmpty(): Boolean {
        // Counts as empty until a non-empty question list arrives, so no value yet, a null body or
        // a null list all return true.
        return questionsLiveData.value?.body?.questions?.isEmpty() ?: true
    }

}
