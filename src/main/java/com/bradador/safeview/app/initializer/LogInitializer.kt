package com.bradador.safeview.app.initializer

import com.bradador.safeview.app.SafeViewApp
import com.bradador.safeview.util.log.CrashlyticsTimberTree
import com.bradador.safeview.util.log.FileTimberTree
import timber.log.Timber

/**
 * Application initializer, which for every build plants [Timber.DebugTree] (for native and global
 * logs) and [FileTimberTree] (for logging into file on device); release builds additionally plant
 * [CrashlyticsTimberTree].
 */
class LogInitializer : AppInitializer {

    override val description: String = "LogInitializer"

    override fun invoke(app: SafeViewApp) {
        // Both branches plant DebugTree and FileTimberTree; only release adds
        // CrashlyticsTimberTree. A tree meant for every build must be added to both lists.
        if (app.isRelease) {
            Timber.plant(
                Timber.DebugTree(),
                CrashlyticsTimberTree(),
                FileTimberTree(app)
            )
        } else {
            Timber.plant(
                Timber.DebugTree(),
                FileTimberTree(app)
            )
        }
    }

}
