package com.telmero.feng.ui.test.landing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.telmero.feng.R
import com.telmero.feng.dataStructures.Quiz.TopScore

/**
 * Rows are matched by ID and redrawn only when equals reports a change in the item.
 */
class TopScoresAdapter : ListAdapter<TopScore, TopScoreVH>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TopScore>() {

            override fun areItemsTheSame(oldItem: TopScore, newItem: TopScore): Boolean {
                return oldItem.ID == newItem.ID
            }

            override fun areContentsTheSame(oldItem: TopScore, newItem: TopScore): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopScoreVH {
        return TopScoreVH(LayoutInflater.from(parent.context).inflate(R.layout.item_top_score_numbered, parent,false) )
    }

    override fun onBindViewHolder(holder: TopScoreVH, position: Int) {
        // Numbering is 1-based, so position 0 shows "1". It is set here because bind only receives
        // the item.
        holder.mSerialNumber.text = (position+1).toString()
        holder.bind(getItem(position))
    }
}
