/*
 * Opens the file-picker activity set up to choose a single image, or capture one with the camera,
 * and sends the result to the fragment if one is given, otherwise to the context as an Activity,
 * under REQUEST_IMAGE.
 */
package com.telmero.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations

class ImagePicker(private val context: Context, private val fragment: Fragment?) {
   fun start() {
        val intent = Intent(context, FilePickerActivity::class.java)
        intent.putExtra(
            FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(true)
                .setShowVideos(false)
                .setSingleChoiceMode(true)
                .setShowFiles(false)
                .enableImageCapture(true)
                .setMaxSelection(10)
                .setSkipZeroSizeFiles(true)
                .build()
        )
        // With a null fragment, the context must be an Activity, or the cast throws
        // ClassCastException.
        if (fragment != null)
            fragment.startActivityForResult(intent, REQUEST_IMAGE)
        else
            (context as Activity).startActivityForResult(intent, REQUEST_IMAGE)
    }
}

/**
 * Match this code in onActivityResult to recognise the picker's result.
 */
const val REQUEST_IMAGE = 1839
