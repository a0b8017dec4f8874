/*
 * Singleton string callback that ignores its argument and does nothing.
 */
package com.bradador.safeview.ui.common.compose

object ReadOnlyPhotoNoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
