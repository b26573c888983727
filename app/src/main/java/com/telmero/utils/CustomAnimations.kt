/*
 * Slides a view in from, or out to, one view-height below its place over 300 ms.
 */
package com.telmero.utils

import android.view.View
import android.view.animation.TranslateAnimation

object CustomAnimations {

    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        // Starts one view-height lower and ends at 0; an unmeasured view has height 0 and does not
        // visibly move.
        val animation = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        animation.duration = 300
        view.startAnimation(animation)
    }

    /** Slides [view] out of sight and clears [editText] with it. */
    fun slideDown(view: View, editText: View) {
        val animation = TranslateAnimation(0f, 0f, 0f, view.height.toFloat())
        animation.duration = 300
        view.startAnimation(animation)
        view.visibility = View.GONE
        editText.visibility = View.GONE
    }
}
