package com.telmero.feng.ui.test.prep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.telmero.feng.R
import com.telmero.feng.dataStructures.quiz.Question

private const val ARG_QUESTION = "SubjectiveQuestion"

/**
 * A simple [Fragment] subclass.
 * Use the [SubjectiveQuestionFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class SubjectiveQuestionFragment : Fragment() {

    private var question: Question? = null
    private lateinit var mQuestionBody: TextView
    private lateinit var mAnswerBody: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold a Question under ARG_QUESTION, as newInstance supplies. Otherwise
        // this non-null cast throws.
        question = arguments?.getSerializable(ARG_QUESTION) as Question
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_subjective_question, container, false)
        initViews(view)
        // Must follow initViews, because showData writes into the lateinit views it assigns.
        showData()
        return view
    }

    private fun initViews(view: View) {
        mQuestionBody = view.findViewById(R.id.txt_question_body)
        mAnswerBody = view.findViewById(R.id.txt_answer_body)
    }

    private fun showData() {
        mQuestionBody.text = "Q: ${question?.questionDescription}"
        // Only the first answer is shown. When answersList is present it must be non-empty,
        // because get(0) throws on an empty list.
        mAnswerBody.text = "A: ${question?.answersList?.get(0)?.answerDescription}"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param question Question.
         * @return A new instance of fragment SubjectiveQuestionFragment.
         */
        @JvmStatic
        fun newInstance(question: Question) =
            SubjectiveQuestionFragment().apply {
                // The question travels in arguments so it can be read back in onCreate whenever
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putSerializable(ARG_QUESTION, question)
                }
            }
    }
}
