/*
 * Shows chapters as numbered rows and reports a tapped chapter to an optional QuizStateListener.
 * onBindViewHolder stores each row's Chapter in its view tag, and one shared click listener reads
 * that tag back and passes it to onTestCreate.
 */
package com.telmero.feng.KotlinClasses.test.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.R
import com.telmero.feng.dataStructures.Chapter

class ChaptersAdapter(
    private val chapters: List<Chapter>,
    private val listener: QuizStateListener?
) : RecyclerView.Adapter<ChaptersAdapter.ChaptersVH>() {

    class ChaptersVH(val view: View) : RecyclerView.ViewHolder(view) {
        val mChapterNo: TextView =
            view.findViewById(R.id.chapter_no)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChaptersVH {
        val mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chapters_list, parent, false)
        return ChaptersVH(mView)
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    override fun onBindViewHolder(holder: ChaptersVH, position: Int) {
        // Row numbers are 1-based: position 0 shows "1".
        holder.mChapterNo.text = (position + 1).toString()
        holder.view.tag = chapters[position]
        holder.view.setOnClickListener(mOnClickListener)
    }

    /**
     * One listener serves every row and relies on the tag set during binding; when listener is
     * null, taps do nothing.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        val chapter =
            view.tag as Chapter
        listener?.onTestCreate(chapter)
    }

}
