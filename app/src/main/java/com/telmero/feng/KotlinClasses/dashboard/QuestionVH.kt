/*
 * Holds one RecyclerView row view and accepts Feed items through the ViewBinder contract.
 */
package com.telmero.feng.KotlinClasses.dashboard

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telmero.feng.dataStructures.Feed

class QuestionVH(view: View) : RecyclerView.ViewHolder(view), ViewBinder<Feed> {
    override fun bind(item: Feed) {
    }
}
