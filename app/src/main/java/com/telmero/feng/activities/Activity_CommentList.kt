/*
 * Runs in one of two modes, chosen once from the intent in onCreate. In list mode, a paging data
 * source factory feeds a PagedList of 20-item pages into SubjectCommentsAdapter, and its
 * RequestState drives the spinner and the error text. In thread mode, PostViewModel fetches one
 * comment by id and CommentsAdapter shows it with its child comments. send posts through the same
 * view model and, on success, refreshes whichever mode is active.
 */
package com.telmero.feng.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.telmero.feng.KotlinClasses.CommentsAdapter
import com.telmero.feng.R
import com.telmero.feng.api.ResponseBody
import com.telmero.feng.api.WebService
import com.telmero.feng.data.COMMENT_SUCCESS
import com.telmero.feng.data.KEY_COMMENT_ID
import com.telmero.feng.data.SubjectCommentsDsFactory
import com.telmero.feng.dataStructures.PostViewModel
import com.telmero.feng.dataStructures.posting.CommentPostResponse
import com.telmero.feng.ui.test.SubjectCommentsAdapter
import com.telmero.model.RequestState
import com.telmero.utils.Helpers

/**
 * Comments of a page (extras "url" and "name"): the paged list and a box to post a comment. With
 * the extra "comment_id" it shows that comment's thread instead (the comment, then its replies)
 * and the box posts a reply. Likes are on the list rows; a tap on a row opens its thread.
 */
class Activity_CommentList : AppCompatActivity(), CommentsAdapter.ProfilePhotoClickListener {

    private lateinit var mPostViewModel: PostViewModel
    private lateinit var mCommentsRecyclerView: RecyclerView
    private lateinit var mCommentBody: EditText
    private lateinit var mProgressBar: View
    private lateinit var mError: TextView
    /**
     * 0 means list mode; any other value is the id of the comment whose thread is shown and
     * replied to.
     */
    private var commentId = 0
    /**
     * Set only in list mode, so send can invalidate the current data source after a post.
     */
    private var factory: SubjectCommentsDsFactory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_list)
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel::class.java)
        mCommentsRecyclerView = findViewById(R.id.subject_comment_rv)
        mCommentBody = findViewById(R.id.comment_msg)
        mProgressBar = findViewById(R.id.progress_bar)
        mError = findViewById(R.id.txt_error)
        findViewById<TextView>(R.id.txt_title).text = intent.getStringExtra("name")
        findViewById<View>(R.id.image_back).setOnClickListener { finish() }
        findViewById<View>(R.id.img_comment_submit).setOnClickListener { send() }

        commentId = intent.getIntExtra(KEY_COMMENT_ID, 0)
        if (commentId != 0) {
            mCommentBody.setHint(R.string.hint_reply)
            loadThread()
        } else {
            loadComments(intent.getStringExtra("url").toString())
        }
    }

    private fun loadComments(url: String) {
        val adapter = SubjectCommentsAdapter(false)
        mCommentsRecyclerView.adapter = adapter
        val factory = SubjectCommentsDsFactory(WebService.getBrainUpApi(), url)
        this.factory = factory
        // Placeholders are disabled, so the list holds only rows already loaded.
        val config = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
        val comments = LivePagedListBuilder(factory, config).build()
        comments.observe(this, Observer { adapter.submitList(it) })
        // switchMap re-subscribes whenever the factory publishes a new data source, so after an
        // invalidate the observed state belongs to the current source.
        val state: LiveData<RequestState> = Transformations.switchMap(factory.commentsDataSourceLiveData) { it.state }
        // Does nothing until a data source exists.
        mError.setOnClickListener { factory.commentsDataSourceLiveData.value?.retry() }
        state.observe(this, Observer {
            // The spinner and error text are full-screen states shown only while no row is loaded.
            // For example, LOADING with 20 rows hides the spinner and passes LOADING to the
            // adapter instead.
            val empty = comments.value.isNullOrEmpty()
            mProgressBar.visibility = if (empty && it == RequestState.LOADING) View.VISIBLE else View.GONE
            mError.visibility = if (empty && it == RequestState.ERROR) View.VISIBLE else View.GONE
            if (!empty) adapter.setState(it)
        })
    }

    private fun loadThread() {
        // Tapping the error text fetches the whole thread again.
        mError.setOnClickListener { loadThread() }
        mProgressBar.visibility = View.VISIBLE
        mPostViewModel.getCommentDetailById(commentId).observe(this, Observer {
            mProgressBar.visibility = View.GONE
            // A null body or an empty comments list yields null, which shows the error text.
            val comment = it.body?.comments?.firstOrNull()
            mError.visibility = if (comment == null) View.VISIBLE else View.GONE
            // A new adapter is created on every load, given the comment, its childComments and
            // this activity as the photo listener.
            if (comment != null) mCommentsRecyclerView.adapter = CommentsAdapter(comment.childComments, comment, this)
        })
    }

    private fun send() {
        val text = mCommentBody.text.toString()
        // An empty box only marks the field with an error; nothing is posted.
        if (text.isEmpty()) {
            mCommentBody.error = getString(R.string.msg_comment_empty_error)
            return
        }
        // Requires a stored user; !! throws when getUser returns null.
        val profile = mPostViewModel.getUser()!!.profile
        val posting = if (commentId != 0) mPostViewModel.postReply(text, commentId)
        else mPostViewModel.postComment(null, "", text, 0, profile.fullName, profile.email, intent.getStringExtra("url").toString())
        posting.observe(this, Observer { response: ResponseBody<CommentPostResponse> ->
            if (response.body?.note == COMMENT_SUCCESS) {
                Toast.makeText(this, "Post Successful", Toast.LENGTH_SHORT).show()
                mCommentBody.setText("")
                // After a successful post, the thread is fetched again, or in list mode the data
                // source is invalidated so paging reloads from the first page.
                if (commentId != 0) loadThread() else factory?.commentsDataSourceLiveData?.value?.invalidate()
            } else {
                Helpers.showInfoDialog("Error", "Couldn't post Comment! please try again", this)
            }
        })
    }

    override fun onProfilePhotoClicked(image: String, name: String) {
        startActivity(Intent(this, ProfilePhotoViewActivity::class.java).putExtra("image", image))
    }
}
