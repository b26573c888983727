/*
 * Contract through which a view holder receives the item it should display.
 */
package com.telmero.feng.KotlinClasses.dashboard

interface ViewBinder<T> {
    fun bind(item: T)
}
