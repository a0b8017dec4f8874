/*
 * Boolean callback object that forwards each checked value unchanged to the wrapped callback.
 */
package com.bradador.safeview.ui.common.compose

class SwitchListItemCheckedChange(
    private val onCheckedChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onCheckedChange(checked)
    }
}
