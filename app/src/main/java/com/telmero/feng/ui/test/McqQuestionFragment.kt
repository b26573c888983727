package com.telmero.feng.ui.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telmero.feng.KotlinClasses.AnswersAdapter
import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.feng.R
import com.telmero.feng.dataStructures.quiz.Answers
import com.telmero.feng.dataStructures.quiz.Question

private const val ARG_QUESTION = "McqQuestion"
private const val ARG_PREP_MODE = "prepMode"
private const val ARG_VIEW_MODE = "viewMode"

/**
 * One MCQ page: the question (and its image) and its options. A tap selects one option (single
 * choice, on the Question held by the caller's list); in view mode taps are ignored. Prep mode
 * marks a wrong pick and the correct answer, view mode the correct answer. The flags live in the
 * arguments, so they survive re-creation.
 */
class McqQuestionFragment : Fragment() {

    fun setPrepMode(prepMode: Boolean) = requireArguments().putBoolean(ARG_PREP_MODE, prepMode)

    fun setViewMode(viewMode: Boolean) = requireArguments().putBoolean(ARG_VIEW_MODE, viewMode)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mcq_question, container, false)
        val question = requireArguments().getSerializable(ARG_QUESTION) as Question
        val viewMode = requireArguments().getBoolean(ARG_VIEW_MODE)
        view.findViewById<TextView>(R.id.txt_question).text = question.questionDescription
        val image = view.findViewById<ImageView>(R.id.img_question)
        if (question.image.isNullOrEmpty()) image.visibility = View.GONE
        else Glide.with(this).load(question.image).into(image)

        val layout = if (question.answersList.any { !it.answerImage.isNullOrEmpty() }) R.layout.item_image_option
        else R.layout.item_radio_button_list
        val adapter = AnswersAdapter(question.answersList, viewMode, requireArguments().getBoolean(ARG_PREP_MODE), layout)
        adapter.setItemClickListener(object : OnListItemClickListener<Answers> {
            override fun onItemClick(item: Answers, pos: Int) {
                if (!viewMode) question.answersList.forEach { it.isSelected = it === item }
            }
        })
        view.findViewById<RecyclerView>(R.id.answers_rv).adapter = adapter
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(question: Question) = McqQuestionFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_QUESTION, question) }
        }
    }
}
