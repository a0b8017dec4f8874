/*
 * Keeps a composable lambda that draws a fixed "Section" title.
 */
package com.bradador.safeview.ui.checklist.section

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val sectionTitle: @Composable () -> Unit = {
    Text("Section")
}
