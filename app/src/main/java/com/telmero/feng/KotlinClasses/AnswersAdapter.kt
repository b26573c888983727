/*
 * Renders a quiz question's answers in a RecyclerView, either as radio buttons or as image tiles,
 * depending on the layout resource the adapter is built with. On every bind, each answer's
 * isSelected and isCorrect flags, together with the prep and view mode switches, decide the row's
 * background and text color. One row's styling can depend on whether any answer is selected, so a
 * tap reports the answer to the listener and then rebinds the whole list. setItemClickListener
 * must be called before the first tap.
 */
package com.telmero.feng.KotlinClasses

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telmero.feng.KotlinClasses.dashboard.ViewBinder
import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.feng.R
import com.telmero.feng.dataStructures.quiz.Answers

class AnswersAdapter(
    private val answers: List<Answers>,
    private val isViewMode: Boolean,
    private val isPrepMode: Boolean,
    private val layout: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by setItemClickListener; a tap before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnListItemClickListener<Answers>
    /**
     * Built once from the answers list during construction, so it has one entry per answer and is
     * indexed by adapter position.
     */
    private val optionsDefaultValues = getOptionsText()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // Only item_radio_button_list gets the radio holder; any other layout is treated as the
        // image layout and must contain img_option and txt_option.
        return if (layout == R.layout.item_radio_button_list) {
            AnswerVH(view)
        } else {
            AnswerImageVH(view)
        }
    }

    override fun getItemCount(): Int {
        return answers.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (layout == R.layout.item_radio_button_list) {
            val vh = holder as AnswerVH
            vh.bind(answers[position])
            // notifyDataSetChanged runs after the listener and rebinds every row, because
            // prep-mode styling of any row reads isAnySelected over all answers.
            holder.view.setOnClickListener {
                listener.onItemClick(answers[position], position)
                notifyDataSetChanged()
            }
        } else {
            val vh = holder as AnswerImageVH
            vh.bind(answers[position])
            holder.view.setOnClickListener {
                listener.onItemClick(answers[position], position)
                notifyDataSetChanged()
            }
        }
    }

    fun setItemClickListener(listener: OnListItemClickListener<Answers>) {
        this.listener = listener
    }

    inner class AnswerVH(val view: View) : RecyclerView.ViewHolder(view),
        ViewBinder<Answers> {
        private val mOption: RadioButton = view.findViewById(R.id.option)

        override fun bind(item: Answers) {

            if (item.getAnswerDescription().isNullOrEmpty()) {
                // With no description the row falls back to its letter, e.g. the third answer
                // (adapter position 2) shows "(C)".
                mOption.text = "(" + optionsDefaultValues[adapterPosition] + ")"
            } else {
                mOption.text = item.getAnswerDescription()
            }

            mOption.isChecked = item.isSelected
            // Holders are recycled and picks change, so the plain style is restored first.
            setBackground(mOption, R.drawable.bg_radio_btn)
            mOption.setTextColor(Color.BLACK)

            // Prep mode gives a selected wrong answer the wrong-answer style, and once any answer
            // is picked it also reveals each unselected correct answer.
            if (isPrepMode) {
                if (mOption.isChecked and !item.isCorrect) {
                    setStyle(mOption, R.drawable.bg_wrong_answer)
                }
                if (isAnySelected() && !mOption.isChecked and item.isCorrect) {
                    setStyle(mOption, R.drawable.bg_correct_answer)
                }
            }

            // View mode reveals correct answers the user did not pick, whether or not anything was
            // selected.
            if (isViewMode) {
                if (!mOption.isChecked and item.isCorrect) {
                    setStyle(mOption, R.drawable.bg_correct_answer)
                }
            }
        }
    }

    inner class AnswerImageVH(val view: View) : RecyclerView.ViewHolder(view),
        ViewBinder<Answers> {

        private val mAnswerImage: ImageView = view.findViewById(R.id.img_option)
        private val imageDesc: TextView = view.findViewById(R.id.txt_option)


        override fun bind(item: Answers) {

            // The ImageView's selected state mirrors the answer and is then read back to choose
            // the background.
            mAnswerImage.isSelected = item.isSelected

            Glide.with(view)
                .load(item.getAnswerImage())
                .into(mAnswerImage)

            if (item.getAnswerDescription().isNullOrEmpty()) {
                imageDesc.text = "(" + optionsDefaultValues[adapterPosition] + ")"
            } else {
                imageDesc.text = item.getAnswerDescription()
            }


            // The background is reset on every bind, because a recycled holder still carries the
            // previous row's background.
            if (mAnswerImage.isSelected)
                setBackground(mAnswerImage, R.drawable.bg_selected_item)
            else
                setBackground(mAnswerImage, R.drawable.bg_radio_btn)

            // In the image layout, bg_selected_item marks both the user's pick and a revealed
            // correct answer, while a wrong pick gets the outlined wrong background.
            if (isPrepMode) {
                if (mAnswerImage.isSelected and !item.isCorrect) {
                    setBackground(mAnswerImage, R.drawable.bg_wrong_answer_outlined)
                }
                if (isAnySelected() && !mAnswerImage.isSelected and item.isCorrect) {
                    setBackground(mAnswerImage, R.drawable.bg_selected_item)
                }
            }

            if (isViewMode) {
                if (!mAnswerImage.isSelected and item.isCorrect)
                    setBackground(mAnswerImage, R.drawable.bg_selected_item)
            }
        }
    }

    fun setSelectedPosition(currentPos: Int) {

        notifyDataSetChanged()
    }

    /**
     * Linear scan that runs once per bound row in prep mode, so a full rebind of n answers costs
     * up to n squared checks.
     */
    private fun isAnySelected(): Boolean {

        for (answer in answers) {
            if (answer.isSelected) {
                return true
            }
        }

        return false
    }

    // Default labels "A", "B", "C"... one per answer
    private fun getOptionsText(): List<String> {
        val values = ArrayList<String>()
        // 65 is the character code of 'A', so answer i gets the character with code 65 + i; past
        // 26 answers it continues with the following codes.
        var charCode = 65

        for (answer in answers) {

            values.add(charCode.toChar().toString())

            charCode++

        }

        return values
    }

    /**
     * Used only for radio buttons: the colored answer backgrounds get white text, and bind
     * restores black before calling this.
     */
    private fun setStyle(button: RadioButton, background: Int) {
        setBackground(button, background)
        button.setTextColor(Color.WHITE)
    }

    private fun setBackground(view: View, background: Int) {

        // Below Lollipop the older setBackgroundDrawable call is used; both branches apply the
        // same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.background = ContextCompat.getDrawable(view.context, background)
        } else {
            view.setBackgroundDrawable(ContextCompat.getDrawable(view.context, background))
        }
    }

}
