/*
 * Builds and posts one local notification from a NotificationPayload. sendLocalNotification first
 * wraps the payload in a pending intent that opens MainActivity with it under EXTRA_PAYLOAD. It
 * then builds the notification around that intent and creates the channel on Android O and later.
 * Finally it posts the notification under a fixed id.
 */
package com.telmero.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.facebook.FacebookSdk
import com.telmero.feng.R
import com.telmero.utils.MainActivity

class NotificationHelper(val context: Context) {

    fun sendLocalNotification(payload: NotificationPayload) {
        val pendingIntent = buildPendingIntentFromNavigation(payload)!!
        val notification = buildNotification(payload, pendingIntent)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; registering an existing channel id again does not add a
        // second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Every notification shares NOTIFICATION_ID, so a new message replaces one still on screen
        // instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun buildNotification(payload: NotificationPayload,
                                  pendingIntent: PendingIntent): Notification =
            with(NotificationCompat.Builder(context, CHANNEL_ID)) {
                setContentTitle(payload.title)
                setContentText(payload.body)
                setSmallIcon(R.drawable.fsc_logo_trans) //Required
                // The bitmap is decoded through the Facebook SDK's application context, not the
                // helper's context, so that SDK must already hold one.
                setLargeIcon(BitmapFactory.decodeResource(FacebookSdk.getApplicationContext().resources,
                        R.drawable.fsc_logo_trans))
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                // Priority applies below Android O; from O the channel's IMPORTANCE_HIGH decides.
                priority = NotificationCompat.PRIORITY_DEFAULT
                setDefaults(Notification.DEFAULT_ALL)
                build()
            }

    /**
     * The return type is nullable, yet sendLocalNotification forces it non-null with !!.
     */
    private fun buildPendingIntentFromNavigation(payload: NotificationPayload): PendingIntent? {
        val bundle = Bundle().apply {
            putSerializable(EXTRA_PAYLOAD, payload)
        }

        val newIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP finishes activities above an existing MainActivity instead of stacking another
        // on top.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        newIntent.putExtras(bundle)

        // UPDATE_CURRENT: the pending intent kept from an earlier notification takes this payload.
        return PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        private const val CHANNEL_ID = "channel_com.mcat"
        private const val CHANNEL_NAME = "mcat"
        private const val NOTIFICATION_ID = 2021
        /**
         * Public key under which the payload is stored in the launch intent's extras.
         */
        const val EXTRA_PAYLOAD = "notification_payload"
    }


}
