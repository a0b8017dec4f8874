package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Content of the create-record button
internal val recordTaskCreateLabel: @Composable RowScope.() -> Unit = {
    Text("CREATE RECORD")
}

// Icon that opens the record menu
internal val recordTaskMoreIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreHoriz,
        contentDescription = "Menu",
        modifier = Modifier.padding(8.dp)
    )
}

// Content of the delete entry in the record menu
internal val recordTaskDeleteLabel: @Composable RowScope.() -> Unit = {
    Text("Delete record")
}
