/*
 * Shows a zoomable image that Glide loads from the URL in the "image" intent extra,
 * center-cropped, with the noimage drawable shown while loading and on failure.
 */
package com.telmero.feng.activities

import android.app.Activity
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telmero.feng.R
import com.jsibbold.zoomage.ZoomageView

class ProfilePhotoViewActivity : Activity() {
    private lateinit var profilePhoto : ZoomageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo_view)
        profilePhoto = findViewById(R.id.profile_user)
        val imageUrl = intent.getStringExtra("image")
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.noimage)
            .error(R.drawable.noimage)
        Glide.with(this).load(imageUrl).apply(options).into(profilePhoto)
    }
}
