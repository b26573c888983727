package com.evreren.fa.model

import com.google.gson.annotations.SerializedName

/**
 * JSON body of the sign-up request.
 */
data class SignUpModel(
    @SerializedName("FullName")
    val fullName: String,
    @SerializedName("Email")
    val email: String,
    @SerializedName("MemberType")
    val memberType: Int,
    @SerializedName("Password")
    val password: String,
    @SerializedName("PhoneNumber")
    val phoneNumber: String,
    @SerializedName("CityId")
    val cityId: Int,
    @SerializedName("ProfileImage")
    val profileImage: String,
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("DeviceToken")
    val deviceToken: String
)
