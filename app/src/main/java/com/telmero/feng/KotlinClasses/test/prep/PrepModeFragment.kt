/*
 * Shows prep-mode quiz questions one at a time, with previous/next arrows that swap question
 * fragments into a container. The navigation arguments set the shared chapter and question type in
 * onCreate. onCreateView binds views, shows the loading dialog, wires the click handlers and
 * builds the ad request. onActivityCreated then starts observing the view model. The questions
 * observer fills questionsList and shows the first question, while the state observer toggles the
 * loading dialog and the retry text.
 */
package com.telmero.feng.KotlinClasses.test.prep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.telmero.feng.KotlinClasses.ProcessingDialogFragment
import com.telmero.model.RequestState
import com.telmero.feng.R
import com.telmero.feng.api.ResponseBody
import com.telmero.feng.dataStructures.Chapter
import com.telmero.feng.dataStructures.QuestionsListResponse
import com.telmero.feng.dataStructures.quiz.Question
import com.telmero.feng.dataStructures.quiz.Subject
import com.telmero.feng.ui.test.McqQuestionFragment
import com.telmero.feng.ui.test.prep.PrepModeViewModel
import com.telmero.feng.ui.test.prep.SubjectiveQuestionFragment
import com.telmero.utils.Helpers

class PrepModeFragment : Fragment() {

    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageButton
    private lateinit var mQuestionNo: TextView
    private lateinit var mPrevious: ImageView
    private lateinit var mNext: ImageView
    private lateinit var mError: TextView
    private lateinit var mNoDataFound: TextView

    private lateinit var mViewModel: PrepModeViewModel
    private val mProcessingDialog = ProcessingDialogFragment()
    /**
     * Filled only by the questions observer and indexed by setQuestion, so the arrow logic depends
     * on its size.
     */
    private val questionsList: ArrayList<Question> = ArrayList()
    private lateinit var adRequest: AdRequest
    private lateinit var adView: AdView

    companion object {
        /**
         * Held in the companion, so every instance of this fragment and any other reader share the
         * latest chapter and type.
         */
        var chapter: Chapter? = null
        var questionType = 0;
        /**
         * The subject TestActivity currently holds, read on every use.
         */
        val subject: Subject get() = TestActivity.subject!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = PrepModeFragmentArgs.fromBundle(it)
            chapter = args.chapterObj
            // A value of 1 later selects multiple-choice questions, and any other value selects
            // subjective ones.
            questionType = args.questionType
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Viewmodel
        initViewModel()

        // State
        initState()
        // This works because onCreateView, which assigns adView and adRequest, runs before
        // onActivityCreated.
        adView.loadAd(adRequest)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_prep_mode, container, false)

        // Init Views
        initViews(view)

        // Show loading dialog
        mProcessingDialog.show(activity!!.supportFragmentManager, "Loading")

        // Set no.of questions
        showQuestionNo()

        // initialise position
        var position = 0

        // set next question
        mNext.setOnClickListener {
            // Both listeners share the local position captured by this closure, and pre-increment
            // changes it before setQuestion reads it, so from 0 a tap on next shows index 1.
            setQuestion(++position, R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // Set previous question
        mPrevious.setOnClickListener {
            setQuestion(--position, R.anim.slide_in_left, R.anim.slide_out_right)

        }

        mClose.setOnClickListener {
            activity?.onBackPressed()
        }
        MobileAds.initialize(activity, "ca-app-pub-0000000000000000/0000000000")

        adRequest = AdRequest.Builder().build()

        adView = view.findViewById(R.id.ad_view)

        return view
    }

    /**
     * Initialise views
     */
    private fun initViews(view: View?) {
        mTitle = view!!.findViewById(R.id.txt_title)
        mTitle.text = getString(R.string.label_online_prep)
        mClose = view.findViewById(R.id.image_cancel)
        mQuestionNo = view.findViewById(R.id.txt_questions_no)
        mPrevious = view.findViewById(R.id.img_previous_question)
        mNext = view.findViewById(R.id.img_next_question)
        mError = view.findViewById(R.id.txt_error_mcq)
        mNoDataFound = view.findViewById(R.id.no_data_found)
    }


    /**
     * With no argument the label shows question 1 against the list size at call time.
     */
    private fun showQuestionNo(questionNo: Int = 1) {
        // set question number
        mQuestionNo.text = "Question $questionNo of ${questionsList.size}"
    }

    /**
     * Visibility is set before the question is shown. For example, with 3 questions, position 0
     * hides previous, and position 2 is greater than 1, so it hides next.
     */
    private fun setQuestion(position: Int, animEnter: Int, animExit: Int) {
        if (position < 1) {
            mPrevious.visibility = View.GONE
            mNext.visibility = View.VISIBLE
        } else {
            mPrevious.visibility = View.VISIBLE
        }
        if (position > questionsList.size - 2) {
            mNext.visibility = View.GONE
            // With a single question, position 0 passes both checks, so both arrows end up hidden.
            if (position > 0) mPrevious.visibility = View.VISIBLE
        } else {
            mNext.visibility = View.VISIBLE
        }
        showQuestionNo(position + 1)
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(animEnter, animExit)
        // In multiple-choice mode the fragment is flagged for prep mode, while the subjective
        // fragment gets only the question.
        val fragment = if (questionType == 1) {
            McqQuestionFragment.newInstance(questionsList[position]).apply {
                setPrepMode(true)
            }
        } else {
            SubjectiveQuestionFragment.newInstance(questionsList[position])
        }
        // replace swaps out the previous question fragment, and the custom animations give the
        // slide direction.
        transaction?.replace(R.id.prep_question_fl, fragment)
        transaction?.commit()
    }

    /**
     * Observe live data
     */
    private fun initViewModel() {
        // Runs on each emission of questionsLiveData, showing an error dialog with the error
        // message when the body is null.
        val questionsObserver = Observer<ResponseBody<QuestionsListResponse>> { response ->
            if (response.body != null) {
                // Each emission appends to questionsList rather than replacing it.
                questionsList.addAll(response.body!!.questions)
                if (questionsList.isNotEmpty()) {
                    mNoDataFound.visibility = View.GONE
                    // Shows index 0 with the forward slide as soon as any questions exist.
                    setQuestion(0, R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    mNoDataFound.visibility = View.VISIBLE
                }
            } else {
                Helpers.showInfoDialog(
                    "Error",
                    response.error?.message.toString(),
                    context!!
                )
            }
        }

        mViewModel = ViewModelProviders.of(this).get(PrepModeViewModel::class.java)
        mViewModel.questionsLiveData.observe(this, questionsObserver)
    }

    /**
     * Observe state
     */
    private fun initState() {
        // Retry on error
        mError.setOnClickListener {
            mViewModel.retry()
        }
        // State
        mViewModel.getState().observe(this, Observer<RequestState> { state ->

            if (mViewModel.listIsEmpty() && state == RequestState.LOADING) {
                // The dialog appears only while loading with nothing loaded yet, so later loads
                // with existing data do not block the screen.
                mProcessingDialog.show(activity!!.supportFragmentManager, "Loading")
            } else
                mProcessingDialog.dismiss()

            // The retry text is visible only when a request failed and the view model's list is
            // empty, and tapping it calls retry.
            mError.visibility = if (mViewModel.listIsEmpty() && state == RequestState.ERROR) View.VISIBLE else View.GONE
        })
    }
}
