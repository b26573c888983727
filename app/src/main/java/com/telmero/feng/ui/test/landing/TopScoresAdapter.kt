/*
 * Shows a ranked list of top scores. ListAdapter diffs each submitted list with diffCallback and
 * applies the result. onBindViewHolder then writes the rank and hands the item to TopScoreVH.bind.
 */
package com.telmero.feng.ui.test.landing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.telmero.feng.R
import com.telmero.feng.dataStructures.Quiz.TopScore

/**
 * Rows are matched by ID; every new list rebinds all rows, since a row that only moved shows a
 * rank number from its old position.
 */
class TopScoresAdapter : ListAdapter<TopScore, TopScoreVH>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TopScore>() {

            override fun areItemsTheSame(oldItem: TopScore, newItem: TopScore): Boolean {
                return oldItem.ID == newItem.ID
            }

            override fun areContentsTheSame(oldItem: TopScore, newItem: TopScore): Boolean {
                // Uses TopScore's equals, so what counts as changed content depends on how that
                // class defines equality.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopScoreVH {
        return TopScoreVH(LayoutInflater.from(parent.context).inflate(R.layout.item_top_score_numbered, parent,false) )
    }

    override fun onBindViewHolder(holder: TopScoreVH, position: Int) {
        // The rank is one-based, so position 0 shows 1 and position 9 shows 10.
        holder.mSerialNumber.text = (position+1).toString()
        holder.bind(getItem(position))
    }

    /**
     * Runs after each list is committed, for example rebinding rows 0 to 9 for a list of 10.
     */
    override fun onCurrentListChanged(previousList: MutableList<TopScore>, currentList: MutableList<TopScore>) =
        notifyItemRangeChanged(0, currentList.size)
}
