package com.telmero.feng.ui.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.telmero.feng.KotlinClasses.dashboard.CommentVH
import com.telmero.feng.KotlinClasses.test.landing.QuizLandingFragment
import com.telmero.feng.R
import com.telmero.feng.data.FOOTER_VIEW_TYPE
import com.telmero.feng.data.HEADER_VIEW_TYPE
import com.telmero.feng.data.ITEM_COMMENT
import com.telmero.feng.dataStructures.Comment
import com.telmero.feng.ui.test.landing.TopScoresAdapter
import com.telmero.model.RequestState

/**
 * Paged discussion of a subject, chapter or page. Row 0 is the empty Comment() the data source
 * puts first: a header that hosts the top scores (the chapter's while a chapter is open, else the
 * landing screen's); showTopScores = false leaves it empty. A footer row shows loading or error
 * while more pages are requested.
 */
class SubjectCommentsAdapter(private val showTopScores: Boolean = true) :
    PagedListAdapter<Comment, RecyclerView.ViewHolder>(diffCallback) {

    private var state = RequestState.DONE
    private val landingTopScores = TopScoresAdapter()
    private var landingObserved = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_VIEW_TYPE -> HeaderVH(inflater.inflate(R.layout.item_comments_header, parent, false))
            FOOTER_VIEW_TYPE -> FooterVH(inflater.inflate(R.layout.item_comments_footer, parent, false))
            else -> CommentVH(inflater.inflate(R.layout.item_comment, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderVH -> holder.bind()
            is FooterVH -> holder.bind()
            is CommentVH -> getItem(position)?.let { holder.bindSubjectComment(it) }
        }
    }

    override fun getItemViewType(position: Int): Int = when {
        footer && position == itemCount - 1 -> FOOTER_VIEW_TYPE
        position == 0 -> HEADER_VIEW_TYPE
        else -> ITEM_COMMENT
    }

    override fun getItemCount(): Int = super.getItemCount() + if (footer) 1 else 0

    /**
     * The footer comes and goes only here, with its own notification, so a new list (a reload
     * swaps in an empty one first) never moves it unannounced.
     */
    private var footer = false

    fun setState(state: RequestState) {
        val hadFooter = footer
        this.state = state
        footer = super.getItemCount() != 0 && state != RequestState.DONE
        if (hadFooter != footer) {
            if (hadFooter) notifyItemRemoved(super.getItemCount()) else notifyItemInserted(super.getItemCount())
        } else if (hadFooter) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /** A landing screen coming back (after a test, say) asks for its top scores again. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (landingObserved) QuizLandingFragment.mViewModel.topScoresLiveData.retry()
    }

    inner class HeaderVH(view: View) : RecyclerView.ViewHolder(view) {
        private val scores: RecyclerView = view.findViewById(R.id.top_scores_rv)

        fun bind() {
            itemView.findViewById<View>(R.id.top_scores_container).visibility =
                if (showTopScores) View.VISIBLE else View.GONE
            if (!showTopScores) return
            if (ChapterDetailFragment.chapter != null) {
                scores.adapter = ChapterDetailFragment.mTopScoresAdapter
            } else {
                scores.adapter = landingTopScores
                if (!landingObserved) {
                    landingObserved = true
                    QuizLandingFragment.mViewModel.topScoresLiveData.observe(QuizLandingFragment.lifeCycleOwner, Observer {
                        it.body?.let { body -> landingTopScores.submitList(body.topScores) }
                    })
                }
            }
        }
    }

    inner class FooterVH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.findViewById<View>(R.id.footer_progress).visibility =
                if (state == RequestState.LOADING) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.footer_error).visibility =
                if (state == RequestState.ERROR) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
        }
    }
}
