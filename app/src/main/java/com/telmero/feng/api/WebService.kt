/*
 * Builds Retrofit clients for the same BrainUpApis interface against three base URLs. Each public
 * getter calls createApi, which builds a new Gson, OkHttpClient and Retrofit instance every time,
 * so callers get a fresh client per call with nothing cached or shared.
 */
package com.telmero.feng.api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WebService {
    private const val BASE_URL = "https://m.edu-portal.example/API/"
    private const val BASE_URL_FB = "https://apps.edu-portal.example/"
    private const val APPS_BASE_URL = "https://apps.edu-portal.example/api/"


    fun loginFB(): BrainUpApis {

        return createApi(BASE_URL_FB)
    }

    fun getBrainUpApi(): BrainUpApis {

        return createApi(BASE_URL)
    }

    fun getAppsApi(): BrainUpApis {
        return createApi(APPS_BASE_URL)
    }

    /**
     * Connect and read time out after 60 seconds and writes after 30; Gson is the default
     * configuration.
     */
    private fun createApi(baseUrl:String):BrainUpApis
    {
        val gsonBuilder = GsonBuilder()
        val gson = gsonBuilder.create()


        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(BrainUpApis::class.java)
    }


}
