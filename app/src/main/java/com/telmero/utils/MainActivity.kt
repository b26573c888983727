/*
 * Hosts the navigation graph and a banner ad, and routes the back button: the nav host's current
 * child fragment handles it if it implements FragmentsOnBackPressed, otherwise the back stack
 * pops, and the activity finishes when nothing is left to pop.
 */
package com.telmero.utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.telmero.feng.R
import com.telmero.feng.custom_interfaces.FragmentsOnBackPressed

class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate; onBackPressed reads it, so it relies on onCreate having run first.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must follow setContentView so the nav_host view exists.
        navController = findNavController(R.id.nav_host)
        // Starts the ads SDK with the app id before the banner's first load.
        MobileAds.initialize(applicationContext, getString(R.string.admob_app_id))
        val mAdView: AdView = findViewById(R.id.ad_view)
        val testDeviceId ="B3EEABB8EE11C2BE770B684D95219ECB"
        // This device receives test ads.
        val adRequest = AdRequest.Builder().addTestDevice(testDeviceId).build()
        mAdView.loadAd(adRequest)
    }

    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host)!!
        val childFragmentManager = navHostFragment.childFragmentManager
        // Only the first child fragment is asked; an empty list throws here.
        val currentFragment = childFragmentManager.fragments[0]
        if (currentFragment is FragmentsOnBackPressed)
            currentFragment.onBackPressed()
        else if (!navController.popBackStack())
            finish()
    }
}
