package com.telmero.feng.KotlinClasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.telmero.feng.R

/**
 * Non-cancelable "processing" spinner shown while a request runs. Screens call show again on
 * every LOADING state and dismiss unconditionally, so both calls are idempotent.
 */
class ProcessingDialogFragment : DialogFragment() {

    private var showing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = false
        return inflater.inflate(R.layout.dialog_processing, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (showing) return
        showing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        if (!showing) return
        showing = false
        dismissAllowingStateLoss()
    }
}
