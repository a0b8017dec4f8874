package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of the create-record button
internal val generalTaskCreateLabel: @Composable RowScope.() -> Unit = {
    Text("CREATE RECORD")
}
