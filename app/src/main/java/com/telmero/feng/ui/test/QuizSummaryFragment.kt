/*
 * Shows a test's title, then asks the repository for its details and fills in duration, question
 * count and marks when the LiveData answers. onCreate reads the chapter argument and clears the
 * shared detail, and only a successful answer refills it. The Start button passes the same chapter
 * to the host activity through QuizStateListener, which is set in onAttach and cleared in
 * onDetach.
 */
package com.telmero.feng.ui.test

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.KotlinClasses.test.McqsTestFragment
import com.telmero.feng.R
import com.telmero.feng.data.Repository
import com.telmero.feng.data.SharedData
import com.telmero.feng.dataStructures.Chapter

/**
 * Summary before a timed test (a chapter, the full book or a quiz): duration, questions and
 * marks from GetTestDetailByTestUrl, kept in SharedData.testDetail for the test's timer. Start
 * hands over to the test.
 */
class QuizSummaryFragment : Fragment() {

    /**
     * Non-null only while attached; the ?. call in the Start handler makes a tap after detach do
     * nothing.
     */
    private var listener: QuizStateListener? = null
    private var chapter: Chapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chapter = QuizSummaryFragmentArgs.fromBundle(requireArguments()).chapterObj
        // Cleared before any load, so the test never starts with an earlier test's details; if the
        // load fails it stays null.
        SharedData.testDetail = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_quiz_summary, container, false)
        view.findViewById<TextView>(R.id.txt_title).text = McqsTestFragment.testTitle(chapter)
        view.findViewById<View>(R.id.image_back).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<View>(R.id.btn_start_test).setOnClickListener { listener?.onTestStart(chapter) }
        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed,
        // so the lookups on view run only while it is shown.
        Repository.getInstance(requireContext()).getQuizDetails(McqsTestFragment.testUrl(chapter))
            .observe(viewLifecycleOwner, Observer { response ->
                val detail = response.body?.testDetail?.firstOrNull()
                // A missing body, an empty testDetail list and a failed request all land here. The
                // error's message is shown when present, otherwise the generic load error.
                if (detail == null) {
                    Toast.makeText(context, response.error?.message ?: getString(R.string.msg_load_error), Toast.LENGTH_SHORT).show()
                    return@Observer
                }
                SharedData.testDetail = detail
                view.findViewById<TextView>(R.id.txt_duration).text = getString(R.string.label_duration, detail.duration)
                view.findViewById<TextView>(R.id.txt_total_questions).text = getString(R.string.label_total_questions, detail.totalQuestions)
                view.findViewById<TextView>(R.id.txt_total_marks).text = getString(R.string.label_total_marks, detail.totalMarks)
            })
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host activity does not implement QuizStateListener.
        listener = context as QuizStateListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
