/*
 * Creates and registers the WorkManager singleton with Hilt's worker factory, so workers can have
 * their dependencies injected. create gets the factory from the application's singleton component,
 * configures WorkManager with it and then returns the instance.
 */
package com.bradador.safeview.app

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class WorkManagerInitializer : Initializer<WorkManager> {

    override fun create(context: Context): WorkManager {
        val workerFactory = getWorkerFactory(context)
        val build = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.ERROR)
            .build()

        // WorkManager throws if it was already initialized in this process, so this must be its
        // only initialization.
        WorkManager.initialize(context, build)

        return WorkManager.getInstance(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    /**
     * The startup library builds this class itself rather than Hilt, so the factory is pulled
     * through an entry point.
     */
    private fun getWorkerFactory(context: Context): HiltWorkerFactory {
        val workerFactoryEntryPoint =
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                WorkManagerInitializerEntryPoint::class.java
            )
        return workerFactoryEntryPoint.hiltFactory()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkManagerInitializerEntryPoint {
        fun hiltFactory(): HiltWorkerFactory
    }
}
