/*
 * Declares a second set of Retrofit endpoints, for news, password recovery, login, profile
 * updates, sign-up and app settings. getNews is a suspend function returning Response, so it runs
 * in a coroutine and exposes the status and body directly, while the others return a Call.
 */
package com.telmero.feng.api

import com.telmero.model.news.NewsResponse
import com.evreren.fa.model.CheckSetting
import com.evreren.fa.model.SignUpModel
import com.evreren.fa.model.User
import com.evreren.ilamkidunya.css.model.SubscribeResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface FSCAPIS {

    /**
     * Row, Top and Keyword are all sent on each request.
     */
    @GET("API/News/News_Service.asmx/GetLatestNews")
    suspend fun getNews(
        @Query("Row") row: Int,
        @Query("Top") top: Int,
        @Query("Keyword") keyword: String
    ): Response<NewsResponse>

    @GET("ForgetPassword")
    fun recoverPassword(
        @Query("email") email: String
    ): Call<SubscribeResponse>

    //FSC Authentication using email & password
    @GET("LogIntest")
    fun logInUser(
        @Query("userName")
        email: String,
        @Query("UserPassword")
        password: String,
        @Query("deviceToken")
        deviceToken: String
    ): Call<User>

    //Updating user profile
    @Multipart
    @POST("UpdateUserProfileDetailsTest")
    fun updateUserProfile(
        @Part("UserId") userId: RequestBody,
        @Part("PhoneNumber") phone: RequestBody,
        @Part("FullName") name: RequestBody,
        @Part("CityId") cityId: RequestBody,
        @Part image: MultipartBody.Part?
    ): Call<User>

    /**
     * The caller supplies Content-Type to match how the converter serializes SignUpModel.
     */
    @POST("SignUptest")
    fun signUpUser(
        @Header("Content-Type") type: String,
        @Body signUpModel: SignUpModel
    ): Call<User>

    /**
     * appId and memberId are Strings here, unlike the Int IDs used elsewhere.
     */
    @GET("api/appservice/GetAppSettings")
    fun getSettings(
        @Query("appId")
        appId: String,
        @Query("memberId")
        memberId: String
    ): Call<CheckSetting>
}
