/*
 * Composable lambda that calls WarningIcon only when its date is null, and emits nothing
 * otherwise.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.runtime.Composable
import kotlinx.datetime.LocalDate

class DatePickerListItemWarning(
    private val value: LocalDate?
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        if (value == null) WarningIcon()
    }
}
