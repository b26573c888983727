/*
 * Koin dependency wiring for the app. viewModelModule registers five screen view models, each of
 * whose constructor arguments Koin resolves by type with get(). repositoryModule declares
 * singletons: the Room-style database, preferences, one shared OkHttpClient and Gson converter,
 * and two API repositories. Each repository gets its own FSCAPIS instance built from the same
 * client and converter but a different base URL.
 */
package com.telmero.di

import com.telmero.feng.api.FSCAPIS
import com.telmero.feng.data.FSCRepositry
import com.telmero.feng.data.IKDRepository
import com.telmero.feng.data.PrefRepository
import com.telmero.profile.UpdateProfileViewModel
import com.telmero.ui.account.login.LoginViewModel
import com.telmero.ui.account.signup.SignUpViewModel
import com.telmero.ui.main.MainViewModel
import com.telmero.ui.main.news.NewsViewModel
import com.evreren.fa.db.AppDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val viewModelModule = module {

    // Each get() is resolved by the parameter's type, so each type must be declared in a loaded
    // module.
    viewModel {
        LoginViewModel(get(), get(), get())
    }
    viewModel {
        SignUpViewModel(get(), get())
    }
    viewModel {
        UpdateProfileViewModel(get(), get())
    }
    viewModel {
        NewsViewModel(get())
    }
    viewModel {
        MainViewModel(get())
    }

}

val repositoryModule = module {


    // Database
    single { AppDatabase.getDatabase(androidApplication()) }

    // Shared Preferences
    single { PrefRepository(androidApplication()) }

    // Called directly rather than registered as an FSCAPIS definition, so two instances of the
    // same type with different base URLs can coexist without qualifiers.
    fun provideRetrofit(
        factory: GsonConverterFactory,
        client: OkHttpClient
    ): FSCAPIS {
        return Retrofit.Builder()
            .baseUrl("https://apps.studyportal.example/")
            .addConverterFactory(factory)
            .client(client)
            .build().create(FSCAPIS::class.java)
    }

    fun provideIKDRetrofit(
        factory: GsonConverterFactory,
        client: OkHttpClient
    ): FSCAPIS {
        return Retrofit.Builder()
            .baseUrl("https://m.studyportal.example/")
            .addConverterFactory(factory)
            .client(client)
            .build().create(FSCAPIS::class.java)
    }

    // OkHttpClient
    single {
        // One client serves both API instances: a 60-second limit for connect and read, 30 seconds
        // for write.
        OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    // GSonConverter
    single { GsonConverterFactory.create() }

    // FSCRepository
    single { FSCRepositry(provideRetrofit(get(), get())) }

    // IKDRepository
    single { IKDRepository(provideIKDRetrofit(get(), get())) }

}
