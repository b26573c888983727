/*
 * Shows a fixed set of quiz questions one at a time for reading, and the arrow buttons step
 * forward and back through them. onCreate copies McqsTestFragment.questionsList into a local list.
 * onCreateView binds the views, shows the first question and wires the arrows to a shared index.
 * setQuestion turns that index into arrow visibility, a 1-based label and a new
 * McqQuestionFragment swapped into view_question_fl with slide animations. The host activity must
 * implement QuizStateListener or attaching fails, and the ad view found in onCreateView is loaded
 * later, in onActivityCreated.
 */
package com.telmero.feng.ui.test.prep

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.telmero.feng.KotlinClasses.test.McqsTestFragment
import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.R
import com.telmero.feng.dataStructures.quiz.Question
import com.telmero.feng.ui.test.McqQuestionFragment

class ViewModeFragment : Fragment() {
    private var listener: QuizStateListener? = null

    private lateinit var adView: AdView
    private lateinit var adRequest: AdRequest
    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageButton
    private lateinit var mQuestionNo: TextView
    private lateinit var mNext: ImageView
    private lateinit var mPrevious: ImageView
    /**
     * Filled once in onCreate, so questions added to the source list afterwards are not shown
     * here.
     */
    private val questions: ArrayList<Question> =  ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        questions.addAll(McqsTestFragment.questionsList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_view_mode, container, false)
        initViews(view)
        // Needs at least one question, since setQuestion reads questions[position] directly.
        setQuestion(0, R.anim.slide_in_right, R.anim.slide_out_left)
        // Both click listeners capture this one counter, and setQuestion hides the arrow at each
        // end, which keeps the index between 0 and size - 1.
        var questionNo = 0
        mNext.setOnClickListener {
            questionNo += 1
            setQuestion(questionNo, R.anim.slide_in_right, R.anim.slide_out_left)
        }
        mPrevious.setOnClickListener {
            questionNo -= 1
            setQuestion(questionNo, R.anim.slide_in_left, R.anim.slide_out_right)
        }
        mClose.setOnClickListener {
            activity?.onBackPressed()
        }
        MobileAds.initialize(activity, "ca-app-pub-0000000000000000/0000000000")
        adRequest= AdRequest.Builder().build()
        adView = view.findViewById(R.id.ad_view)
        return view
    }

    private fun initViews(view: View){
        mTitle = view.findViewById(R.id.txt_title)
        mTitle.text = getString(R.string.label_online_prep)
        mClose = view.findViewById(R.id.image_cancel)
        mQuestionNo = view.findViewById(R.id.txt_questions_no)
        mPrevious = view.findViewById(R.id.img_previous_question)
        mNext = view.findViewById(R.id.img_next_question)
    }

    /**
     * With 5 questions, position 0 hides Previous and position 4 passes 4 > 3, which hides Next.
     * With 1 question both tests match at position 0, so both arrows are hidden.
     */
    private fun setQuestion(position: Int, animEnter: Int, animExit: Int){
        // Hide the navigation arrows at either end of the question list
        if (position< 1)
        {
            mPrevious.visibility = View.GONE
            mNext.visibility = View.VISIBLE
        }
        else
        {
            mPrevious.visibility = View.VISIBLE
        }
        if (position > questions.size-2)
        {
            mNext.visibility = View.GONE
            if (position > 0) mPrevious.visibility = View.VISIBLE
        }
        else
        {
            mNext.visibility = View.VISIBLE
        }
        showQuestionNo(position+1)
        // Uses the activity's fragment manager. If the fragment has no activity, the transaction
        // is null and no question is swapped in, although the label has already been updated
        // above.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(animEnter, animExit)
        val fragment = McqQuestionFragment.newInstance(questions[position])
        fragment.setPrepMode(true)
        fragment.setViewMode(true)
        transaction?.replace(R.id.view_question_fl, fragment)
        transaction?.commit()
    }

    private fun showQuestionNo(questionNo: Int) {
        mQuestionNo.text = "Question $questionNo of ${questions.size}"
    }

    /**
     * Keeps the host as the listener; any other host type throws, so this fragment can only be
     * attached to a QuizStateListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is QuizStateListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The ad is loaded here because onCreateView, which runs before this callback, has already set
     * both adView and adRequest.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adView.loadAd(adRequest)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ViewModeFragment().apply {
                    arguments = Bundle()
                }
    }
}
