/*
 * Dagger module that supplies a WorkManagerHelper built from the Application; with no scope, each
 * injection gets a new one.
 */
package com.bradador.safeview.di

import android.app.Application
import com.bradador.safeview.work.WorkManagerHelper
import dagger.Module
import dagger.Provides

@Module
object WorkManagerModule {
    @Provides
    fun workManagerHelper(application: Application): WorkManagerHelper = WorkManagerHelper(application)
}
