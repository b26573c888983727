/*
 * Turns a PaginationListAdapter of News into rows. Data view types get an item_news binding holder
 * and all other types get a placeholder holder. The click listener is read when a row is tapped,
 * not when it is bound.
 */
package com.telmero.ui.main.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.feng.databinding.ItemNewsBinding
import com.telmero.feng.databinding.ItemPlaceholderBinding
import com.telmero.model.news.News
import com.telmero.utils.PaginationListAdapter
import com.telmero.utils.PlaceHolderVH
import com.telmero.utils.VIEW_TYPE_DATA_ITEM

/**
 * News rows (item_news); a tap hands the row's News to the click listener.
 */
class NewsListAdapter : PaginationListAdapter<News>() {

    /**
     * Stays null until setItemClickListener is called, and while it is null, taps do nothing.
     */
    private var clickListener: OnListItemClickListener<News>? = null

    fun setItemClickListener(listener: OnListItemClickListener<News>) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than VIEW_TYPE_DATA_ITEM gets a placeholder row.
        return if (viewType == VIEW_TYPE_DATA_ITEM) {
            NewsVH(ItemNewsBinding.inflate(inflater, parent, false))
        } else {
            PlaceHolderVH(ItemPlaceholderBinding.inflate(inflater, parent, false).root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only these two holder types.
        if (holder is NewsVH) holder.bind(getItem(position)) else (holder as PlaceHolderVH).bind()
    }

    inner class NewsVH(private val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(news: News) {
            binding.obj = news
            // Applies the binding now, so a recycled row shows its new News before it is drawn.
            binding.executePendingBindings()
            // adapterPosition is read at tap time and is -1 if the row has left the adapter.
            binding.root.setOnClickListener { clickListener?.onItemClick(news, adapterPosition) }
        }
    }
}
