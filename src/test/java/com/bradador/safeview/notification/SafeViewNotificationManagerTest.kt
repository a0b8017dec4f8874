/*
 * Posts three upload statuses through SafeViewNotificationManager, two of them for the same
 * inspection, and reads the result back from Robolectric's shadow of the system
 * NotificationManager. The test checks four things: one notification per inspection, the latest
 * text shown, the small icon, and the name of the channel the notification was posted on.
 */
package com.bradador.safeview.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.bradador.safeview.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeViewNotificationManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The !! fails the test during setup if the service is missing.
     */
    private val system = context.getSystemService(NotificationManager::class.java)!!

    @Test
    fun `the upload status is posted on its channel, one notification per inspection`() {
        val manager = SafeViewNotificationManager(context)

        manager.showInspectionSendStatusNotification("inspection-1", "Upload", "Uploading")
        manager.showInspectionSendStatusNotification("inspection-2", "Upload", "Uploaded")
        // This reuses inspection-1's tag and id, so it replaces the first notification and two
        // remain in total.
        manager.showInspectionSendStatusNotification("inspection-1", "Upload", "Upload failed")

        val posted = shadowOf(system).allNotifications
        assertEquals(2, posted.size)
        // The notification is looked up by tag = inspection id and id = that id's hashCode, so the
        // manager has to post with both.
        val first = shadowOf(system).getNotification("inspection-1", "inspection-1".hashCode())
        assertEquals("Upload failed", shadowOf(first).contentText)
        assertEquals("Upload", shadowOf(first).contentTitle)
        assertEquals(R.drawable.ic_stat_name, first.smallIcon.resId)
        val channel = system.getNotificationChannel(first.channelId)
        // The channel's visible name comes from the string resource and not from the channel id.
        assertEquals(context.getString(R.string.notification_channel_inspection_sync_status), channel.name)
    }
}
