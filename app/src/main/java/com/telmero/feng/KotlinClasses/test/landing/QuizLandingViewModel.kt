/*
 * Feeds a quiz landing screen with paged comments, top scores and, when a subject is selected, its
 * chapters. The source comes from static selections read once at construction:
 * ChapterDetailFragment.chapter wins, then QuizLandingFragment.subject, then
 * QuizLandingFragment.quiz, so those must be set before this view model is created. Comments page
 * through SubjectCommentsDsFactory; getState, refresh and retry act on the data source that
 * factory currently exposes.
 */
package com.telmero.feng.KotlinClasses.test.landing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.telmero.model.RequestState
import com.telmero.feng.KotlinClasses.interfaces.ChaptersResponse
import com.telmero.feng.api.BrainUpApis
import com.telmero.feng.api.RetrofitLiveData
import com.telmero.feng.api.WebService
import com.telmero.feng.data.Repository
import com.telmero.feng.data.SubjectCommentsDsFactory
import com.telmero.feng.dataStructures.Comment
import com.telmero.feng.dataStructures.Quiz.TopScoresResponse
import com.telmero.feng.ui.test.ChapterDetailFragment

class QuizLandingViewModel(app: Application) : AndroidViewModel(app) {

    private val mRepository: Repository = Repository.getInstance(app)
    private val apiService: BrainUpApis = WebService.getBrainUpApi()
    // Comments URL: the selected chapter's test, else the subject's test, else the quiz's own comments URL
    private val subUrl = (if(ChapterDetailFragment.chapter!=null) "https://www.studyportal.example/online-test/${ChapterDetailFragment.chapter?.testUrl}"
    else if(QuizLandingFragment.subject!=null) "https://www.studyportal.example/online-test/${QuizLandingFragment.subject?.url.toString()}" else {
    "${QuizLandingFragment.quiz?.commentsUrl.toString()}" })
    /**
     * Pages hold 20 comments; the first load asks for 40 (pageSize * 2).
     */
    private val pageSize = 20
    private val subjectCommentsDsFactory: SubjectCommentsDsFactory =
        SubjectCommentsDsFactory(apiService, subUrl)
    val subjectComments: LiveData<PagedList<Comment>>
    val topScoresLiveData: RetrofitLiveData<TopScoresResponse>
    /**
     * Null when no subject is selected, so observers must check for null first.
     */
    val chaptersLiveData: RetrofitLiveData<ChaptersResponse>? = if(QuizLandingFragment.subject!=null) mRepository.getChaptersBySubjectId(
        QuizLandingFragment.subject!!.id) else null

    init {
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize * 2)
            .setEnablePlaceholders(false)
            .build()
        subjectComments = LivePagedListBuilder(subjectCommentsDsFactory, config).build()
        // Uses the same priority as subUrl: the chapter's testUrl, else the subject's url, else
        // the quiz's testUrl.
        topScoresLiveData = if(ChapterDetailFragment.chapter!=null) getTopScores(ChapterDetailFragment.chapter!!.testUrl) else
            if(QuizLandingFragment.subject!=null) getTopScores(QuizLandingFragment.subject!!.url) else
                getTopScores(QuizLandingFragment.quiz?.testUrl.toString())

    }

    fun getTopScores(testUrl: String): RetrofitLiveData<TopScoresResponse> =
        mRepository.getTopScores(testUrl)

    /**
     * switchMap re-subscribes to the state of each data source the factory publishes, so state
     * keeps following the current source after a refresh.
     */
    fun getState(): LiveData<RequestState> = Transformations.switchMap(
        subjectCommentsDsFactory.commentsDataSourceLiveData
    ) { input -> input.state }

    /**
     * Invalidating the current source makes the paged list rebuild from the factory; before any
     * source exists this does nothing.
     */
    fun refresh() {
        if (subjectCommentsDsFactory.commentsDataSourceLiveData.value != null)
            subjectCommentsDsFactory.commentsDataSourceLiveData.value!!.invalidate()
    }

    fun listIsEmpty(): Boolean {
        // Also true while no page has loaded yet.
        return subjectComments.value?.isEmpty() ?: true
    }

    /**
     * Delegates to the current data source; does nothing if there is none yet.
     */
    fun retry() {
        subjectCommentsDsFactory.commentsDataSourceLiveData.value?.retry()
    }

}
