package com.bradador.safeview.util.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Adds log lines to the crash reports and records logged throwables as non-fatal issues.
 */
class CrashlyticsTimberTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("${tag.orEmpty()}: $message")
        if (t != null) crashlytics.recordException(t)
    }
}
