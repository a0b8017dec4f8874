/*
 * Posts status notifications about sending an inspection, all on one app-wide channel. The
 * constructor creates that channel, so it exists before any notification is posted, as Android 8.0
 * and later requires. Each notification is keyed by inspection id, so a new status for the same
 * inspection replaces the earlier one instead of stacking.
 */
package com.bradador.safeview.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bradador.safeview.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Suppress("LongParameterList")
class SafeViewNotificationManager
    @Inject
    constructor(
        @ApplicationContext
        private val context: Context,
    ) {
        init {
            createNotificationChannel()
        }

        fun showInspectionSendStatusNotification(
            inspectionId: String,
            title: String,
            message: String,
        ) {
            // Auto-cancel removes the notification when the user taps it.
            val notification: Notification =
                NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .build()

            // The tag and the hash-derived id together identify the notification, so two
            // inspections whose ids share a hashCode still stay separate because their tags
            // differ.
            NotificationManagerCompat.from(context).notify(inspectionId, inspectionId.hashCode(), notification)
        }

        private fun createNotificationChannel() {
            val channel =
                NotificationChannelCompat.Builder(DEFAULT_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(context.getString(R.string.notification_channel_inspection_sync_status))
                    .build()

            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }

        companion object {
            private const val DEFAULT_CHANNEL_ID = "default_channel_id"
        }
    }
