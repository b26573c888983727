/*
 * Gson model that reads the "Message" JSON field as a Boolean.
 */
package com.telmero.feng.KotlinClasses.interfaces

import com.google.gson.annotations.SerializedName

data class RecoverPwdResponse(
    @SerializedName("Message")
    val message: Boolean
)
