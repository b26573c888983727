/*
 * Sets the profile layout and, on first creation only, puts an UpdateProfileFragment into its
 * container. After re-creation the fragment manager restores the existing fragment, so no second
 * copy is added.
 */
package com.telmero.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telmero.feng.R

/**
 * Hosts the profile form (UpdateProfileFragment).
 */
class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.profile_container, UpdateProfileFragment())
                .commit()
        }
    }
}
