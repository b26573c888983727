/*
 * Shows a fixed list of items in a RecyclerView, inflating every row from one data-binding layout
 * and handing each item to that layout's obj variable. onCreateViewHolder creates a binding per
 * row, onBindViewHolder gives the holder the item at that position and wires a row click.
 */
package com.telmero.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.telmero.feng.BR
import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener

class GenericRecyclerViewAdapter<T>(
        private val items: List<T>,
        private val layout: Int
) : RecyclerView.Adapter<GenericRecyclerViewAdapter.GenericViewHolder>() {
    private var itemClickListener: OnListItemClickListener<T>? = null

    fun setItemClickListener(listener: OnListItemClickListener<T>?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                layout, parent, false)
        return GenericViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        val obj = items[position]
        holder.bind(obj)
        // The listener is read when the click happens, not at bind time, so a listener set after
        // rows are bound still works; while it is null, clicks do nothing.
        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(obj, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class GenericViewHolder constructor(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun <T> bind(obj: T) {
            binding.setVariable(BR.obj, obj)
            binding.executePendingBindings()
        }

    }
}
