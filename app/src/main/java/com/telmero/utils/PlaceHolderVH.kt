/*
 * RecyclerView holder that wraps a view and binds no data.
 */
package com.telmero.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceHolderVH(view: View) : RecyclerView.ViewHolder(view) {
    fun bind() {

    }
}
