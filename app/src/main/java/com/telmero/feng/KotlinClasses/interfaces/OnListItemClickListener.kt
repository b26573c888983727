package com.telmero.feng.KotlinClasses.interfaces

/**
 * pos is passed alongside the item so callers need not look it up.
 */
interface OnListItemClickListener<T> {
    /**
     * called when an item is clicked
     */
    fun onItemClick(item: T, pos: Int)
}
