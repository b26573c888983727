package com.telmero.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter of a paged list: until the first page arrives it shows [PLACEHOLDER_COUNT]
 * placeholder rows (VIEW_TYPE_PLACEHOLDER), then one VIEW_TYPE_DATA_ITEM row per item.
 */
abstract class PaginationListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: List<T>? = null

    /** Replaces the rows with [items], the whole list loaded so far. */
    fun submitList(items: List<T>) {
        list = items
        notifyDataSetChanged()
    }

    protected fun getItem(position: Int): T = list!![position]

    override fun getItemCount(): Int = list?.size ?: PLACEHOLDER_COUNT

    override fun getItemViewType(position: Int): Int =
        if (list == null) VIEW_TYPE_PLACEHOLDER else VIEW_TYPE_DATA_ITEM

    companion object {
        const val PLACEHOLDER_COUNT = 6
    }
}

/**
 * Adapter view types; the two must differ so each row gets its holder.
 */
const val VIEW_TYPE_DATA_ITEM = 6977

const val VIEW_TYPE_PLACEHOLDER = 6982
