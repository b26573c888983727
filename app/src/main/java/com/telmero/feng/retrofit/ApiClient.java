/*
 * Lazily builds one shared Retrofit with Gson conversion. Its callback executor posts to the main
 * looper, so enqueued calls deliver their results on the main thread.
 */
package com.telmero.feng.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit of the past-paper service. Callbacks run on the main thread, since they fill views.
 */
public class ApiClient {

    public static final String BASE_URL = "https://m.studyportal.example/";

    private static Retrofit retrofit;

    public static Retrofit getApiClient() {
        if (retrofit == null) {
            // Each callback Runnable goes to this Handler, which is bound to the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
