/*
 * Singleton click callback whose invocation has no effect and returns Unit.
 */
package com.bradador.safeview.ui.common.compose

object ReadonlyOutlinedNoOpClick : () -> Unit {
    override fun invoke() = Unit
}
