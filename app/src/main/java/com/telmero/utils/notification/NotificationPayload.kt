/*
 * Title and body of a notification, Serializable so it fits in an intent bundle, with Gson keys
 * matching the property names.
 */
package com.telmero.utils.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationPayload(@SerializedName("body")
                               val body: String,
                               @SerializedName("title")
                               val title: String) : Serializable
