/*
 * Turns account requests into RetrofitLiveData results. Each method only builds the Retrofit Call;
 * RetrofitLiveData enqueues it when first observed, re-sends it after a failure while its retry
 * count allows, and publishes the body or a ResponseError. updateProfile first wraps its fields as
 * multipart form parts.
 */
package com.telmero.feng.data

import com.telmero.feng.api.FSCAPIS
import com.telmero.feng.api.RetrofitLiveData
import com.evreren.fa.model.CheckSetting
import com.evreren.fa.model.SignUpModel
import com.evreren.fa.model.User
import com.evreren.ilamkidunya.css.model.SubscribeResponse
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FSCRepositry(private val apiService: FSCAPIS) {

    fun login(email: String, password: String, deviceToken:String=""):RetrofitLiveData<User>

    {
        // deviceToken defaults to an empty string when the caller has none.
        return RetrofitLiveData(apiService.logInUser(email, password, deviceToken))
    }

    fun checkSetting(appId: String, memberID:String):RetrofitLiveData<CheckSetting>

    {
        return RetrofitLiveData(apiService.getSettings(appId, memberID))
    }
    fun recoverPassword(email:String):RetrofitLiveData<SubscribeResponse>
    {
        return RetrofitLiveData(apiService.recoverPassword(email))

    }

    fun signUp(signUpOptions: SignUpModel,contentType:String=CONTENT_TYPE):RetrofitLiveData<User> {

        return RetrofitLiveData<User>(apiService.signUpUser(contentType,signUpOptions))
    }

    fun updateProfile(userId: Int, fullName: String, phone: String, cityId: Int, profileImage: File?):RetrofitLiveData<User> {


        // Numbers are sent as their decimal text, so userId 42 becomes the form value "42".
        val idPart = RequestBody.create(MultipartBody.FORM, userId.toString())
        val namePart = RequestBody.create(MultipartBody.FORM, fullName)
        val phonePart = RequestBody.create(MultipartBody.FORM, phone)
        val cityPart = RequestBody.create(MultipartBody.FORM, cityId.toString())
        var body: MultipartBody.Part? = null

        // A ProfileImage part is built only when a file is given, using the file's own name;
        // otherwise the null part is passed on.
        if (profileImage != null) {
            val imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), profileImage)
            body = MultipartBody.Part.createFormData("ProfileImage", profileImage.name, imageBody)
        }



      return  RetrofitLiveData(apiService.updateUserProfile(
          idPart,
          phonePart,
          namePart,
          cityPart,
          body
      ))

    }
}
