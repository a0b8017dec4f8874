/*
 * Provides a singleton string callback that discards every value it receives.
 */
package com.bradador.safeview.ui.common.compose

object DatePickerListItemOnValueChange : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
