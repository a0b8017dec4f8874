/*
 * Wraps a fixed title string as a composable lambda that renders it as Material text.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class DatePickerListItemTitle(
    private val title: String
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text(title)
    }
}
