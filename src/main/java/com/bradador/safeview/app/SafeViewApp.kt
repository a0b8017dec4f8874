/*
 * Sets up the app when the process starts: runs the logging and Firebase initializers in list
 * order, then starts WorkManager through androidx.startup after Hilt's own onCreate setup.
 */
package com.bradador.safeview.app

import com.bradador.safeview.BuildConfig
import com.bradador.safeview.app.initializer.AppInitializer
import com.bradador.safeview.app.initializer.FirebaseInitializer
import com.bradador.safeview.app.initializer.LogInitializer
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

@HiltAndroidApp
class SafeViewApp : Hilt_SafeViewApp() {
  override fun onCreate() {
    super.onCreate()
    // Each initializer runs in list order and is logged by its description only after it has
    // finished.
    listOf<AppInitializer>(LogInitializer(), FirebaseInitializer()).forEach {
      it.invoke(this)
      Timber.d("Init ${it.description}")
    }

    //    only after Hilt onCreate
    androidx.startup.AppInitializer.getInstance(this)
      .initializeComponent(WorkManagerInitializer::class.java)
  }

  val isRelease: Boolean get() = BuildConfig.BUILD_TYPE == "release"
}
