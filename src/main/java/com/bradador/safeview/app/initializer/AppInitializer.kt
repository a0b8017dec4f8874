package com.bradador.safeview.app.initializer

import com.bradador.safeview.app.SafeViewApp

/**
 * One step of the application's start, run from [SafeViewApp.onCreate].
 */
interface AppInitializer {
    val description: String

    fun invoke(app: SafeViewApp)
}
