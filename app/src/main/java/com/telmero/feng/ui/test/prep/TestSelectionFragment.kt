/*
 * Lets the user pick MCQ, short or long prep questions for a chapter and reports the choice to the
 * host through QuizStateListener as type 1, 2 or 3. onCreate copies the chapter from the
 * navigation arguments, and the subject from TestActivity, into companion fields that are shared
 * by every instance and outlive the fragment. onAttach requires the host to be the listener.
 * onCreateView wires the buttons and builds the ad request, and onActivityCreated loads the ad
 * once the view exists.
 */
package com.telmero.feng.ui.test.prep

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.KotlinClasses.test.landing.QuizLandingFragment
import com.telmero.feng.KotlinClasses.test.prep.TestActivity
import com.telmero.feng.R
import com.telmero.feng.dataStructures.Chapter
import com.telmero.feng.dataStructures.quiz.Subject

class TestSelectionFragment : Fragment() {

    private var listener: QuizStateListener? = null
    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageButton
    private lateinit var mMcq: Button
    private lateinit var mShortQuestion: Button
    private lateinit var mLongQuestion: Button
    private lateinit var mQuizTitle: TextView
    private lateinit var adRequest: AdRequest
    private lateinit var adView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = TestSelectionFragmentArgs.fromBundle(it)
            // The chapter changes only when arguments are present; otherwise it keeps whatever an
            // earlier instance stored.
            chapter = args.chapterObj
        }
        subject = TestActivity.subject
        subjectId = TestActivity.subject?.id

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_test_selection, container, false)
        initViews(view)
        mClose.setOnClickListener { activity?.onBackPressed() }
        // A chapter must be stored before any of these buttons is tapped, since a null chapter
        // throws on the tap.
        mMcq.setOnClickListener { listener?.onPrepModeStart(chapter!!, 1) }
        mShortQuestion.setOnClickListener { listener?.onPrepModeStart(chapter!!, 2) }
        mLongQuestion.setOnClickListener { listener?.onPrepModeStart(chapter!!, 3) }

        // Initializes the Mobile Ads SDK with the activity each time the view is created, before
        // the request is built.
        MobileAds.initialize(activity, "ca-app-pub-0000000000000000/0000000000")

        adRequest = AdRequest.Builder().build()
        adView = view.findViewById(R.id.ad_view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading waits until here because adView and adRequest are lateinit and are assigned only
        // in onCreateView.
        adView.loadAd(adRequest)
    }

    private fun initViews(view: View) {
        mTitle = view.findViewById(R.id.txt_title)
        mTitle.text = getString(R.string.label_online_prep)
        mClose = view.findViewById(R.id.image_cancel)
        mMcq = view.findViewById(R.id.btn_mcq)
        mShortQuestion = view.findViewById(R.id.btn_short_question)
        mLongQuestion = view.findViewById(R.id.btn_long_question)
        mQuizTitle = view.findViewById(R.id.quiz_title_test_selection)
        // Reads the companion subject that onCreate set, so onCreate must run before initViews.
        mQuizTitle.text = subject?.title

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not a QuizStateListener makes attach fail with a RuntimeException.
        if (context is QuizStateListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a click after detach reaches no listener through the safe calls.
        listener = null
    }

    companion object {
        var subjectId: Int? = null
        var chapter: Chapter? = null
        var subject: Subject? = null
        /**
         * A single QuizLandingFragment is created when the companion is first used, and every read
         * returns that same instance.
         */
        val newInstance = QuizLandingFragment()

    }
}
