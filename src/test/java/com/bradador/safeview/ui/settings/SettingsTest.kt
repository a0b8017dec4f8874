/*
 * Launches the app, goes straight to the settings screen, and checks the version, build number and
 * package name its view model reports. It then logs one line, taps the log entry, and reads the
 * chooser's send intent. The shared stream is opened through the content resolver, so a
 * FileProvider is registered before launch.
 */
package com.bradador.safeview.ui.settings

import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * Settings in the started app: the version comes from the package, and "Send log file" offers the file the file
 * log tree writes to.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun `settings give the version and share the log file`() {
        // The stream read at the end is opened through this authority, so the provider is created
        // before the app can share.
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = "com.bradador.safeview.fileprovider"
            grantUriPermissions = true
        })
        val app = StartedApp().launch()
        // screen stays null while the splash shows, so navigating is held back until a destination
        // exists.
        app.waitFor("the first screen") { app.screen != null }
        app.started.findNavController(R.id.nav_host).navigate(R.id.settingsFragment)
        app.waitFor("Settings") { app.screen == R.id.settingsFragment }

        val appInfo = app.screenViewModel<SettingsViewModel>().uiState.value.appInfo
        assertEquals(listOf("1.0.0", 1L, "com.bradador.safeview"), listOf(appInfo.versionName, appInfo.buildNumber, appInfo.packageName))

        // The assertion below looks for this message in the shared file.
        Timber.i("Settings test was here")
        app.waitFor("the send log file entry") { "Send log file" in app.texts() }
        app.tap("Send log file")
        val chooser = shadowOf(app.started).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = app.started.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!
            .bufferedReader().use { it.readText() }
        // endsWith lets the line carry whatever prefix the log writes before the message.
        assertTrue(shared, shared.lines().any { it.endsWith("Settings test was here") })
    }
}
