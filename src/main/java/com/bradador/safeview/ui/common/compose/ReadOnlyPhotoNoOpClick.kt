/*
 * Singleton no-argument callback that does nothing when invoked, returning Unit.
 */
package com.bradador.safeview.ui.common.compose

object ReadOnlyPhotoNoOpClick : () -> Unit {
    override fun invoke() = Unit
}
