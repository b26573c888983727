/*
 * Fills the result screen once, in onCreateView. The numbers come from SharedData.testResult,
 * which McqsTestFragment stores before telling the listener the test ended, and the title comes
 * from the chapterObj argument. View answers is passed to QuizStateListener.onViewMode, and the
 * close arrow goes through the activity's own back handling rather than the listener.
 */
package com.telmero.feng.KotlinClasses.test

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.R
import com.telmero.feng.data.SharedData

/**
 * Result of the test just saved (SharedData.testResult, as the server scored it). View answers
 * opens the answers view; the close arrow leaves for the hub.
 */
class QuizResultFragment : Fragment() {

    private var listener: QuizStateListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_quiz_result, container, false)
        val chapter = QuizResultFragmentArgs.fromBundle(requireArguments()).chapterObj
        // The result is read only when the view is created, so a result stored later does not
        // update this screen.
        val result = SharedData.testResult
        view.findViewById<TextView>(R.id.txt_title).text = McqsTestFragment.testTitle(chapter)
        view.findViewById<TextView>(R.id.txt_obtained_marks).text =
            getString(R.string.label_obtained_marks, result.obtainMarks, result.totalMarks)
        // percentMarks is shown as the server gave it, with a "%" sign appended.
        view.findViewById<TextView>(R.id.txt_percentage).text = "${result.percentMarks}%"
        view.findViewById<TextView>(R.id.txt_correct).text = getString(R.string.label_correct, result.correctAnswers)
        view.findViewById<TextView>(R.id.txt_wrong).text = getString(R.string.label_wrong, result.wrongAnswers)
        view.findViewById<TextView>(R.id.txt_skipped).text = getString(R.string.label_skipped, result.skipped)
        view.findViewById<View>(R.id.btn_view_answers).setOnClickListener { listener?.onViewMode() }
        view.findViewById<View>(R.id.image_cancel).setOnClickListener { activity?.onBackPressed() }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement QuizStateListener, or this cast throws
        // ClassCastException.
        listener = context as QuizStateListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
