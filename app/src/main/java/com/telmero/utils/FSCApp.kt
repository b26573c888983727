package com.telmero.utils

import androidx.multidex.MultiDexApplication
import com.facebook.FacebookSdk
import com.telmero.di.repositoryModule
import com.telmero.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application: initialises the Facebook SDK and starts Koin with the view-model and repository
 * modules.
 */
class FSCApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // The Facebook SDK is ready before the first screen builds its login button.
        FacebookSdk.sdkInitialize(this)
        startKoin {
            androidContext(this@FSCApp)
            modules(viewModelModule, repositoryModule)
        }
    }

    companion object {
        /** Back presses on the classic news page; every third one shows an interstitial. */
        @JvmField
        var count = 0
    }
}
