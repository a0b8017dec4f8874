package com.bradador.safeview.app.initializer

import com.bradador.safeview.app.SafeViewApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Application initializer, which enables Firebase Crashlytics and Analytics collection
 * for release builds only.
 */
class FirebaseInitializer : AppInitializer {

    override val description: String = "Firebase initializer"

    override fun invoke(app: SafeViewApp) {
        // Collection follows app.isRelease, so non-release builds switch Crashlytics and Analytics
        // off explicitly instead of keeping the SDK defaults.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(app.isRelease)
        FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(app.isRelease)
    }

}
