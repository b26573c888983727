/*
 * Firebase service that logs each new token and turns every received message's data map into a
 * local notification through NotificationHelper.
 */
package com.telmero.utils.notification

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmService : FirebaseMessagingService() {
    override fun onNewToken(token: String){
        super.onNewToken(token)
        Log.d("NewToken",token);
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val dataObj = remoteMessage.data
        Log.d("dataObj",""+ dataObj.toString())
        // A missing body becomes "New Notification" and a missing title becomes empty text, so the
        // payload never holds null.
        val body :String = if(dataObj["body"] == null)"New Notification" else dataObj["body"]!!
        val title:String = if(dataObj["title"] == null)"" else dataObj["title"]!!
        val payload = NotificationPayload(body = body,title = title)
        NotificationHelper(applicationContext).sendLocalNotification(payload)
    }
}
