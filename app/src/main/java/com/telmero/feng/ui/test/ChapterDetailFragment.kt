/*
 * Shows one chapter's detail screen with its title, top scores for the chapter's test, a list of
 * subject comments and a box for posting a new comment. The chapter comes from the navigation
 * arguments in onCreate, and the class and subject are copied from TestActivity's static fields.
 * Views are bound in onCreateView, while view models and observers are wired later in
 * onActivityCreated, after those views exist. The view model, chapter and top-scores adapter sit
 * in the companion object, so every instance reads and overwrites the same values, and the test
 * and prep buttons hand the chapter to the host activity through QuizStateListener.
 */
package com.telmero.feng.ui.test

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.telmero.feng.KotlinClasses.ProcessingDialogFragment
import com.telmero.model.RequestState
import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.KotlinClasses.test.landing.QuizLandingViewModel
import com.telmero.feng.KotlinClasses.test.prep.TestActivity
import com.telmero.feng.R
import com.telmero.feng.custom_interfaces.FragmentsOnBackPressed
import com.telmero.feng.data.COMMENT_SUCCESS
import com.telmero.feng.data.ChapterDetailFragmentArgs
import com.telmero.feng.dataStructures.Chapter
import com.telmero.feng.dataStructures.Clas
import com.telmero.feng.dataStructures.PostViewModel
import com.telmero.feng.dataStructures.quiz.Subject
import com.telmero.feng.ui.test.landing.TopScoresAdapter
import com.telmero.utils.Helpers

import java.io.File

class ChapterDetailFragment : Fragment(), FragmentsOnBackPressed {

    private lateinit var txt_title: TextView
    private lateinit var mError: TextView
    private lateinit var mQuizTitle: TextView
    private lateinit var mCommentBody: EditText
    private lateinit var mCommentSubmit: ImageView
    private lateinit var mBackArrow: ImageView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mSubjectTitle: TextView
    private lateinit var mChapterTitle: TextView
    private var listener: QuizStateListener? = null
    private lateinit var mPrepMode: Button
    private lateinit var mChapterTest: Button
    private lateinit var mSubThumbnail: ImageView
    private lateinit var mCommentsRecyclerView: RecyclerView
    /**
     * Created once per fragment and reused for every submission; sendComment shows it, and the
     * post observer dismisses it.
     */
    private val mProcessingDialog = ProcessingDialogFragment()

    private lateinit var mPostViewModel: PostViewModel
    /**
     * Holds viewLifecycleOwner from initViewModel, so post, comment and score observers stop when
     * the view is destroyed; sendComment depends on it being assigned.
     */
    private lateinit var lifeCycleOwner: LifecycleOwner

    override fun onBackPressed() {
        // Clears the shared companion chapter, so a later instance starts without it unless its
        // own arguments set it again.
        chapter = null
        activity?.findNavController(R.id.nav_host)?.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the companion chapter keeps whatever an earlier instance stored there.
        arguments?.let {
            val args: ChapterDetailFragmentArgs =
                    ChapterDetailFragmentArgs.fromBundle(it)
            chapter = args.chapterObj
        }
        clas = TestActivity.clasObj
        subject = TestActivity.subject
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        initState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_chapter_detail, container, false)
        // initSubCommentsRecyclerView and initHeader read lateinit views assigned here, so this
        // call must come first.
        initViews(view)
        initSubCommentsRecyclerView()
        initHeader(view)

        mBackArrow.setOnClickListener { onBackPressed() }

        // The chapter is read from the companion object when the button is clicked, not when the
        // listener is created.
        mChapterTest.setOnClickListener { listener?.onChapterTestCreate(chapter!!) }
        mPrepMode.setOnClickListener { listener?.onPrepModeCreate(chapter!!) }

        mCommentSubmit.setOnClickListener { sendComment() }

        return view
    }

    private fun sendComment() {
        // Only completely empty text is rejected; whitespace-only text passes this check.
        if (mCommentBody.text.toString().isEmpty()) {
            mCommentBody.error = getString(R.string.msg_comment_empty_error)
            return
        }
        activity?.supportFragmentManager?.let {
            mProcessingDialog.show(it, "")
        }

        var file: File? = null
        var text: String = mCommentBody.text.toString()
        // Posts with a null file, an empty second argument and 0. A null user or profile makes the
        // name the string "null" through toString, while the email line asserts that the profile
        // is non-null.
        mPostViewModel.postComment(file, "", text, 0,
                mPostViewModel.getUser()?.profile?.fullName.toString(),
                mPostViewModel.getUser()?.profile!!.email.toString(),
                mPostViewModel.getCommentUrl()).observe(lifeCycleOwner, Observer {
            // A reply with a body has its note compared with COMMENT_SUCCESS to tell success from
            // rejection; a reply without a body shows the error message in a toast.
            if (it.body != null) {
                if (it.body!!.note == COMMENT_SUCCESS) {
                    Toast.makeText(activity, "Post Successful", Toast.LENGTH_SHORT).show()
                    mCommentBody.clearFocus()
                    mCommentBody.setText("")
                    // Reloads comments through the shared view model so the new comment reaches
                    // the adapter through the subjectComments observer.
                    mViewModel.refresh()
                } else {
                    Helpers.showInfoDialog("Error", "Couldn't post Comment! " +
                            "please try again", requireActivity())
                }
            } else {
                Toast.makeText(activity, it.error?.message, Toast.LENGTH_SHORT).show()
            }

            // Checked first because the dialog is not shown when the activity or its fragment
            // manager is missing.
            if (mProcessingDialog.isVisible)
                mProcessingDialog.dismiss()
        })
    }

    private fun initViewModel() {
        lifeCycleOwner = viewLifecycleOwner
        // Both view models are scoped to this fragment, and the quiz one is also stored in the
        // companion, where the next instance replaces it.
        mViewModel = ViewModelProviders.of(this).get(QuizLandingViewModel::class.java)
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel::class.java)
        mViewModel.subjectComments.observe(lifeCycleOwner, Observer {
            mSubCommentsAdapter.submitList(it)
        })
        // Uses the chapter's testUrl, so onCreate must have set the chapter before this runs.
        mViewModel.getTopScores(chapter!!.testUrl).observe(lifeCycleOwner, Observer{

            // A body fills the shared adapter with its topScores; without one, the error message
            // is toasted.
            it.body?.let { body ->
                mTopScoresAdapter.submitList(body.topScores)
            } ?: run {
                Toast.makeText(context, it.error?.message, Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun initViews(view: View) {
        mError = view.findViewById(R.id.txt_error)
        mBackArrow = view.findViewById(R.id.image_back)
        mProgressBar = view.findViewById(R.id.progress_bar)
        txt_title = view.findViewById(R.id.txt_title)
        mChapterTest = view.findViewById(R.id.btn_chapter_test)
        mPrepMode = view.findViewById(R.id.btn_prep_mode)

        mCommentsRecyclerView = view.findViewById(R.id.subject_comment_rv)
        mCommentBody = view.findViewById(R.id.comment_msg)
        mCommentSubmit = view.findViewById(R.id.img_comment_submit)
    }

    private fun initHeader(view: View) {
        // A null chapter gives the title "null - MCQs", because Kotlin's plus on a nullable string
        // writes "null".
        txt_title.text = chapter?.name + " - MCQs"

    }

    private val mSubCommentsAdapter = SubjectCommentsAdapter()

    private fun initSubCommentsRecyclerView() {
        mCommentsRecyclerView.adapter = mSubCommentsAdapter
        // Disabling the item animator stops rows from animating when submitList or setState
        // updates them.
        mCommentsRecyclerView.itemAnimator = null
    }

    private fun initState() {
        mError.setOnClickListener { mViewModel.retry() }
        mViewModel.getState().observe(lifeCycleOwner, Observer {
            // The progress and error views appear only while the list is empty. For example, ERROR
            // with no items shows mError, and tapping it calls retry. Once items exist, both views
            // are hidden and the state goes to the adapter instead, with null treated as DONE.
            mProgressBar.visibility = if (mViewModel.listIsEmpty() && it == RequestState.LOADING) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mError.visibility = if (mViewModel.listIsEmpty() && it == RequestState.ERROR) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (!mViewModel.listIsEmpty()) {
                mSubCommentsAdapter.setState(it ?: RequestState.DONE)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement QuizStateListener; any other context makes attaching
        // throw.
        if (context is QuizStateListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so button clicks after detaching reach no activity.
        listener = null
    }

    /**
     * Shared by every instance: the view model, chapter and top-scores adapter outlive one fragment
     * and are overwritten by the next.
     */
    companion object {
        lateinit var mViewModel: QuizLandingViewModel
        var subject: Subject? = null
        var clas: Clas? = null
        var chapter: Chapter? = null
        val mTopScoresAdapter = TopScoresAdapter()
        /**
         * A single fragment created when the companion is first used and returned on every access,
         * rather than a new one each time.
         */
        val newInstance = ChapterDetailFragment()
    }
}
