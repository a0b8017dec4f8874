package com.bradador.safeview.ui.checklist.subsection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of the filters button
internal val filtersButtonText: @Composable RowScope.() -> Unit = { Text("FILTERS") }
