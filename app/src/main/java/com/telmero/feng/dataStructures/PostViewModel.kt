/*
 * Backs comment screens. It loads a comment's details and sends likes through Repository, and
 * posts new comments and replies as multipart forms through the web service API. Each request
 * comes back as a RetrofitLiveData wrapping the call. The stored user profile from PrefRepository
 * supplies the name, email and member ID, so posting and liking need a stored user. retry() acts
 * on the list from the last getCommentDetailById call, so that call must run first.
 */
package com.telmero.feng.dataStructures

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.telmero.feng.KotlinClasses.test.landing.QuizLandingFragment
import com.telmero.feng.api.RetrofitLiveData
import com.telmero.feng.api.WebService
import com.telmero.feng.data.APP_ID
import com.telmero.feng.data.PrefRepository
import com.telmero.feng.data.Repository
import com.telmero.feng.dataStructures.posting.ComentLikeResponse
import com.telmero.feng.dataStructures.posting.CommentPostResponse
import com.telmero.feng.ui.test.ChapterDetailFragment
import com.evreren.fa.model.User

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PostViewModel(private val app: Application) : AndroidViewModel(app) {

    private val apiService = WebService.getBrainUpApi()

    private val repository: Repository = Repository.getInstance(app)

    private val prefRepository = PrefRepository(app)

    /**
     * Set only by getCommentDetailById. Reading it or calling retry() before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commentsList: RetrofitLiveData<SubjectCommentsResponse>


    /**
     * Replaces the held list on every call, so retry() reruns the most recent detail request.
     */
    fun getCommentDetailById(commentId: Int): RetrofitLiveData<SubjectCommentsResponse> {
        commentsList = repository.getCommentDetailsById(commentId)
        return commentsList

    }

    fun retry() {
        commentsList.retry()

    }

    fun getUser(): User? {
        return prefRepository.getUser()

    }


    /**
     * The name, email and member ID parts are read from the stored profile. With no stored user,
     * the !! calls throw NullPointerException.
     */
    fun postComment(
        file: File?,
        youTubeLink: String, comment: String, fileType: Int,
        name: String, email: String, url: String
    ): RetrofitLiveData<CommentPostResponse> {

        val appIdPart =
            RequestBody.create(MultipartBody.FORM, APP_ID.toString())
        val namePart =
            RequestBody.create(MultipartBody.FORM, getUser()!!.profile.fullName)
        val emailPart =
            RequestBody.create(MultipartBody.FORM, getUser()!!.profile.email)
        val commentPart = RequestBody.create(MultipartBody.FORM, comment)
        val youtubeLinkPart = RequestBody.create(MultipartBody.FORM, youTubeLink)
        var filePart: MultipartBody.Part? = null
        val filetypePart = RequestBody.create(MultipartBody.FORM, fileType.toString())
        val commentsUrlPart = RequestBody.create(MultipartBody.FORM, url)

        // With no file, filePart is passed to the API as null. Otherwise the file is attached
        // under the form name FileName, keeping its own file name.
        if (file != null) {

            val file_1_body = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file
            )

            filePart = MultipartBody.Part.createFormData(
                "FileName", file.name,
                file_1_body
            )

        }
        // The section name is always sent empty.
        val sectionNamePart = RequestBody.create(MultipartBody.FORM, "")
        val memberId =
            RequestBody.create(MultipartBody.FORM, "" + getUser()!!.profile.memberID)


        val call = apiService.postComment(
            appIdPart, commentPart,
            namePart, emailPart, youtubeLinkPart, sectionNamePart,
            filePart, filetypePart, commentsUrlPart, memberId
        )

        return RetrofitLiveData(call)


    }


    /**
     * The parent part carries the ID of the comment being answered. The access token, message and
     * file name are sent empty and the file type as 0, so no file goes with a reply.
     */
    fun postReply(
        comments: String, commentId: Int
    ): RetrofitLiveData<CommentPostResponse> {

        val appIdPart =
            RequestBody.create(MultipartBody.FORM, APP_ID.toString())
        val commentPart = RequestBody.create(MultipartBody.FORM, comments)
        val parent = RequestBody.create(MultipartBody.FORM, commentId.toString())

        val namePart =
            RequestBody.create(MultipartBody.FORM, getUser()!!.profile.fullName)
        val emailPart =
            RequestBody.create(MultipartBody.FORM, getUser()!!.profile.email)
        val accessTokenPart = RequestBody.create(MultipartBody.FORM, "")
        var appTitlePart = RequestBody.create(MultipartBody.FORM, "FSc")
        val messagePart = RequestBody.create(MultipartBody.FORM, "")
        val filetypePart = RequestBody.create(MultipartBody.FORM, "0")
        val fileNamePart = RequestBody.create(MultipartBody.FORM, "")
        val memberId =
            RequestBody.create(MultipartBody.FORM, "" + getUser()!!.profile.memberID)


        val call = apiService.postReply(
            appIdPart, commentPart, parent,
            namePart, emailPart, accessTokenPart, appTitlePart, messagePart,
            filetypePart, fileNamePart, memberId
        )


        return RetrofitLiveData(call)
    }

    /**
     * Likes a feed item's comment by content.commentId with last argument 1, while the Comment
     * overload uses comment.id with 0. Both throw NullPointerException when no user or member ID
     * is stored.
     */
    fun postLike(item: Feed): RetrofitLiveData<ComentLikeResponse> {
        return repository.postLike(getUser()?.profile?.memberID!!, item.content.commentId, 1)


    }

    fun postLike(comment: Comment): RetrofitLiveData<ComentLikeResponse> =
        repository.postLike(getUser()?.profile?.memberID!!, comment.id, 0)

    /**
     * Appends a path to a fixed base. It uses ChapterDetailFragment.chapter's testUrl if set, else
     * QuizLandingFragment.subject's url, else the quiz's commentsUrl. With no quiz either,
     * toString() on null gives the text "null".
     */
    fun getCommentUrl(): String {
        return ("https://www.studyportal.example/online-test/" + if (ChapterDetailFragment.chapter != null) {
            ChapterDetailFragment.chapter!!.testUrl
        } else if (QuizLandingFragment.subject != null) {
            QuizLandingFragment.subject!!.url
        } else {
            QuizLandingFragment.quiz?.commentsUrl.toString()
        })

    }

}
