/*
 * Shows a fixed list of Subject in a RecyclerView, inflating item_subject for each row and putting
 * the title in subject_name. Every bound row gets a click handler that passes its Subject and
 * position to itemListener. setOnListItemClickListener must therefore be called before the first
 * tap, or reading the lateinit field throws.
 */
package com.telmero.feng.KotlinClasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.feng.R
import com.telmero.feng.dataStructures.quiz.Subject

/**
 * Lists a class's subjects, one row per Subject. Taps go to the listener set through
 * setOnListItemClickListener.
 */
class SubjectsAdapter(private val subjects: List<Subject>) : RecyclerView.Adapter<SubjectsAdapter.SubjectVH>() {

    private lateinit var itemListener: OnListItemClickListener<Subject>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectVH =
        SubjectVH(LayoutInflater.from(parent.context).inflate(R.layout.item_subject, parent, false))

    override fun getItemCount(): Int = subjects.size

    override fun onBindViewHolder(holder: SubjectVH, position: Int) {
        holder.subjectName.text = subjects[position].title
        // The handler captures position at bind time and reads subjects again on the tap.
        holder.itemView.setOnClickListener { itemListener.onItemClick(subjects[position], position) }
    }

    fun setOnListItemClickListener(itemListener: OnListItemClickListener<Subject>) {
        this.itemListener = itemListener
    }

    /**
     * The TextView is looked up once per holder and reused each time the holder is bound.
     */
    class SubjectVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subjectName: TextView = itemView.findViewById(R.id.subject_name)
    }
}
