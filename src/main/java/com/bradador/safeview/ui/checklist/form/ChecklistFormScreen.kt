package com.bradador.safeview.ui.checklist.form

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Title slot content; the label is a fixed literal, not a resource.
 */
internal val checklistFormTitle: @Composable () -> Unit = {
    Text(text = "Form")
}
