/*
 * Shows the landing screen for a quiz: a title built from the class, subject or quiz passed in the
 * activity's intent, a chapter list when a subject is given, a comment thread with a posting box,
 * and a banner ad. onCreate reads the arguments into companion fields, and onCreateView inflates
 * and wires the views. onActivityCreated then attaches the view models, observes chapters,
 * comments and request state, and loads the ad. Starting a test goes out through the attaching
 * activity, which must implement QuizStateListener.
 */
package com.telmero.feng.KotlinClasses.test.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.telmero.feng.KotlinClasses.ProcessingDialogFragment
import com.telmero.model.RequestState
import com.telmero.feng.KotlinClasses.interfaces.ChaptersResponse
import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.R
import com.telmero.feng.api.ResponseBody
import com.telmero.feng.data.COMMENT_SUCCESS
import com.telmero.feng.dataStructures.Clas
import com.telmero.feng.dataStructures.PostViewModel
import com.telmero.feng.dataStructures.posting.CommentPostResponse
import com.telmero.feng.dataStructures.quiz.Quiz
import com.telmero.feng.dataStructures.quiz.Subject
import com.telmero.feng.ui.test.ChapterDetailFragment
import com.telmero.feng.ui.test.SubjectCommentsAdapter
import com.telmero.utils.Constants
import com.telmero.utils.CustomAnimations
import com.telmero.utils.Helpers
import com.telmero.utils.TinyDB

import java.io.File

class QuizLandingFragment : Fragment() {

    /**
     * Set in onAttach from the host context and cleared in onDetach; it is handed to each
     * ChaptersAdapter built from a chapters response.
     */
    private var listener: QuizStateListener? = null
    private lateinit var mPostViewModel: PostViewModel
    private lateinit var mAdapter: ChaptersAdapter
    /**
     * Read from TinyDB in onCreateView just before initHeader, which compares it against fixed
     * ids.
     */
    private var classid: String? = null
    /**
     * Starts true, so the test button works before chapters arrive; only a response whose chapters
     * list is null or empty turns it false, and nothing turns it back.
     */
    private var isChapterFound = true

    private lateinit var mError: TextView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var txt_title: TextView
    private lateinit var mBackArrow: ImageView
    private lateinit var mFullBookTest: Button
    private lateinit var mPrepMode: Button
    private lateinit var mChaptersRecyclerView: RecyclerView
    private lateinit var mSubCommentRecyclerView: RecyclerView
    private lateinit var mCommentSubmitContainer: RelativeLayout
    private lateinit var mCommentBody: EditText
    /**
     * Created with the fragment, so the same adapter instance is reattached each time
     * initSubCommentsRecyclerView runs on a new view.
     */
    private val mSubCommentsAdapter = SubjectCommentsAdapter()
    private lateinit var mCommentSubmit: ImageView
    private lateinit var adView: AdView
    private lateinit var adRequest: AdRequest



    private val mProcessingDialog = ProcessingDialogFragment()

    /**
     * Static state shared by every instance: lifeCycleOwner and mViewModel are set in
     * initViewModel, and the three model fields are set in onCreate; reading a lateinit one before
     * that throws.
     */
    companion object {
        val newInstance = QuizLandingFragment()
        lateinit var lifeCycleOwner : LifecycleOwner
        var clas: Clas? = null
        var subject: Subject? = null
        var quiz : Quiz? = null
        lateinit var mViewModel: QuizLandingViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from the host activity's intent extras rather than this fragment's own
        // arguments; with no extras all three models become null.
        val args = activity?.intent?.extras?.let {
            QuizLandingFragmentArgs.fromBundle(it)
        }

        clas = args?.clasObj
        subject = args?.subjectObj
        quiz = args?.quizObj
        // Clears the chapter shared with ChapterDetailFragment so no earlier choice carries into
        // this screen.
        ChapterDetailFragment.chapter = null


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run after onCreateView has set the views and before initState, which uses
        // mViewModel; adView and adRequest are also assigned in onCreateView, so loadAd is valid
        // only from here on.
        initViewModel()
        initState()
        adView.loadAd(adRequest)
    }

    private fun initViewModel() {
        lifeCycleOwner = this
        // A body with chapters builds a new adapter, a body without chapters marks none found, and
        // a missing body shows the error message, which may itself be null.
        val observer = Observer<ResponseBody<ChaptersResponse>> {
            if (it.body != null) {
                if (!it.body!!.chapters.isNullOrEmpty()) {
                    mAdapter = ChaptersAdapter(it.body!!.chapters , listener)
                    mChaptersRecyclerView.adapter = mAdapter
                }else{
                    isChapterFound = false
                    Toast.makeText(requireContext(), "No chapter found", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, it.error?.message, Toast.LENGTH_SHORT).show()
            }
        }
        // Both view models are scoped to this fragment, so they are kept across configuration
        // changes along with it.
        mViewModel = ViewModelProviders.of(this).get(QuizLandingViewModel::class.java)
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel::class.java)
        // Both observers are tied to this fragment's view, so a view rebuilt from the back stack
        // registers them afresh and the old view's go with it.
        mViewModel.chaptersLiveData?.observe(viewLifecycleOwner, observer)
        mViewModel.subjectComments.observe(viewLifecycleOwner, Observer {
            mSubCommentsAdapter.submitList(it)
        })


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_quiz_laning, container, false)
        initViews(view)
        classid = TinyDB.getInstance(activity).getString(Constants.StudyClass);
        initSubCommentsRecyclerView()
        initHeader(view)

        mBackArrow.setOnClickListener {
            activity?.finish()
        }

        mFullBookTest.setOnClickListener {
            // Blocks the test only after an empty chapters response; before any response arrives
            // the flag is still true.
            if(isChapterFound)
                listener?.onTestCreate()
            else
                Toast.makeText(requireContext(), "No chapter available", Toast.LENGTH_SHORT).show()

        }

        mPrepMode.setOnClickListener {
        }

        mCommentSubmit.setOnClickListener {
            sendComment()
        }


        MobileAds.initialize(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        adRequest = AdRequest.Builder().build()
        adView = view.findViewById<AdView>(R.id.ad_view)

        return view
    }

    private fun sendComment() {
        // Empty text is rejected with an inline error; whitespace-only text passes because only
        // emptiness is checked.
        if (mCommentBody.getText().toString().isEmpty()) {
            mCommentBody.setError(getString(R.string.msg_comment_empty_error))
            return
        }

        // The processing dialog is shown only when a host activity exists; the observer dismisses
        // it after any response.
        if (activity != null) mProcessingDialog.show(activity!!.getSupportFragmentManager(), "")
        val imageFile: File? = null

        // A missing user or profile gives the text "null" as the name, while the email line below
        // needs a non-null profile.
        val username =
            mPostViewModel.getUser()?.profile?.fullName.toString()
        val email = mPostViewModel.getUser()?.profile!!.email.toString()

        // The text, name and email are sent with no image, an empty string and 0; the returned
        // LiveData is forced non-null and observed for the result.
        mPostViewModel.postComment(
            imageFile, "", mCommentBody.getText().toString(),
            0, username, email, mPostViewModel.getCommentUrl()
        )!!.observe(viewLifecycleOwner,
            Observer { response: ResponseBody<CommentPostResponse> ->
                if (response.body != null) {
                    // Only a note equal to COMMENT_SUCCESS counts as posted; any other note shows
                    // an error dialog and keeps the typed text.
                    if (response.body!!.note != COMMENT_SUCCESS) {
                        Helpers.showInfoDialog(
                            "Error",
                            "Couldn't post Comment! please try again", requireContext()
                        )
                    } else {
                        Toast.makeText(
                            activity, "Post Successful",
                            Toast.LENGTH_SHORT
                        ).show()
                        mCommentBody.clearFocus()
                        mCommentBody.setText("")

                        // Reloads through the view model so the new comment reaches the observed
                        // subjectComments list.
                        mViewModel.refresh()

                    }
                } else {
                    Toast.makeText(
                        activity, response.error?.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs on both success and failure; the visibility check skips dismissing a dialog
                // that is not showing.
                if (mProcessingDialog.isVisible) mProcessingDialog.dismiss()
            })
    }

    private fun initViews(view: View) {
        mError = view.findViewById(R.id.txt_error)
        mProgressBar = view.findViewById(R.id.progress_bar)
        txt_title = view.findViewById(R.id.txt_title)
        mBackArrow = view.findViewById(R.id.image_back)
        mFullBookTest = view.findViewById(R.id.btn_full_book_test)
        mPrepMode = view.findViewById(R.id.btn_prep_mode)
        val chapterLabel: TextView = view.findViewById(R.id.label_chapter_level)
        mChaptersRecyclerView = view.findViewById(R.id.chapters_rv)
        // With a subject, the chapter list shows and prep mode is hidden; without one, the list
        // and its label are hidden and the main button reads "Start Test".
        if(subject != null) {
            mChaptersRecyclerView.setHasFixedSize(true)
            mPrepMode.visibility = View.GONE
        }else{
            mChaptersRecyclerView.visibility = View.GONE
            chapterLabel.visibility = View.GONE
            mPrepMode.visibility = View.VISIBLE
            mFullBookTest.text = "Start Test"
        }
        mSubCommentRecyclerView = view.findViewById(R.id.subject_comment_rv)
        mCommentBody = view.findViewById(R.id.comment_msg)
        mCommentSubmit = view.findViewById(R.id.img_comment_submit)
        mCommentSubmitContainer = view.findViewById(R.id.comment_submit_container_rl)


    }

    private fun initSubCommentsRecyclerView() {
        mSubCommentRecyclerView.adapter = mSubCommentsAdapter
        mSubCommentRecyclerView.itemAnimator = null
        // The layout manager comes from the layout file, and this cast throws if it is not a
        // LinearLayoutManager.
        val linearLayoutManager = mSubCommentRecyclerView.layoutManager as LinearLayoutManager
        mSubCommentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Once the first fully visible row is past index 0 the submit box slides up; at
                // the top (position 0, or -1 when no row is fully visible) it slides down. The
                // visibility checks keep each animation from restarting on every scroll event.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    if (mCommentSubmitContainer.visibility == View.GONE) {
                        CustomAnimations.slideUp(mCommentSubmitContainer)
                        mCommentBody.visibility = View.VISIBLE
                    }
                } else {
                    if (mCommentSubmitContainer.visibility == View.VISIBLE) CustomAnimations.slideDown(
                        mCommentSubmitContainer, mCommentBody
                    )
                }
            }
        })
    }

    private fun initHeader(view: View) {
        // With a class, a subject titled "Physics" and a class titled "11" give "Physics 11 -
        // MCQs"; without a class the quiz test name is used, and any null part prints as "null".
        if (clas != null) txt_title.text =
            subject?.title + " " + clas?.title + " - MCQs" else txt_title.text =
            quiz?.testName + " " + " MCQs"
        // Certain class ids replace the title with a fixed class name
        if (classid == "44") txt_title.text = "11th Class " else if (classid == "46") txt_title.text =
            "12th Class "
    }


    private fun initState() {
        // Tapping the error text asks the view model to retry the load.
        mError.setOnClickListener { mViewModel.retry() }
        mViewModel.getState().observe(viewLifecycleOwner, Observer<RequestState> { state ->
            mProgressBar.visibility = if (mViewModel.listIsEmpty() && state == RequestState.LOADING) View.VISIBLE else View.GONE
            mError.visibility = if (mViewModel.listIsEmpty() && state == RequestState.ERROR) View.VISIBLE else View.GONE
            if (!mViewModel.listIsEmpty()) {
                mSubCommentsAdapter.setState(state ?: RequestState.DONE)
            }
        })
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement QuizStateListener, otherwise attaching throws.
        if (context is QuizStateListener){
            listener = context
        }else{
            throw RuntimeException(
                "$context must implement OnListFragmentInteractionListener"
            )
        }
    }
    override fun onDetach() {
        super.onDetach()
        // Released when the fragment leaves its host; onAttach sets it again on the next attach.
        listener = null
    }

}
