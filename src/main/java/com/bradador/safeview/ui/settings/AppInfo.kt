/*
 * Groups the app's version name, build number, update time and package name.
 */
package com.bradador.safeview.ui.settings

data class AppInfo(
    val versionName: String,
    val buildNumber: Long,
    val appUpdatedAt: Long,
    val packageName: String
)
