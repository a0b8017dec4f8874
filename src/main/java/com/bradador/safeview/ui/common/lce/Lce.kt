package com.bradador.safeview.ui.common.lce

/**
 * Loading, content or error: what a screen shows while its data arrives.
 */
sealed class Lce<out T> {
    open val data: T? = null

    object Loading : Lce<Nothing>()

    data class Success<T>(override val data: T) : Lce<T>()

    data class Error(val throwable: Throwable) : Lce<Nothing>() {
        val message: String = throwable.message ?: throwable.toString()
    }
}
