package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of the edit button
internal val listTaskEditLabel: @Composable RowScope.() -> Unit = {
    Text("EDIT")
}
