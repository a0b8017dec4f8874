/*
 * Reads this app's own PackageInfo on every call and copies the version name, long version code,
 * last update time and package name into an AppInfo.
 */
package com.bradador.safeview.ui.settings

import android.app.Application
import androidx.core.content.pm.PackageInfoCompat
import javax.inject.Inject

/**
 * The version of the installed app, as the package manager knows it.
 */
class AppInfoInteractor @Inject constructor(private val app: Application) {

    operator fun invoke(): AppInfo {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        // A null versionName becomes an empty string.
        return AppInfo(
            versionName = info.versionName.orEmpty(),
            buildNumber = PackageInfoCompat.getLongVersionCode(info),
            appUpdatedAt = info.lastUpdateTime,
            packageName = info.packageName,
        )
    }
}
