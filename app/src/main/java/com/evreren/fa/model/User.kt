package com.evreren.fa.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Account answer of the server (log in, sign up, profile update), also stored as the signed-in user.
 */
data class User(
    @SerializedName("Message")
    val message: String?,
    @SerializedName("ExistingUser")
    val existingUser: Boolean,
    @SerializedName("Profile")
    val profile: Profile
) : Serializable
