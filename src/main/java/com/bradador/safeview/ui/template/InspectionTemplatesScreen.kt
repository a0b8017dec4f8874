/*
 * Draws the template list from an InspectionTemplatesState and reports user input only through
 * actioner. The top bar sends BackPressed and Refresh. A progress bar reflects state.progress, and
 * each template row sends CreateInspection when it is supported.
 */
package com.bradador.safeview.ui.template

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.theme.SafeViewTheme

@Composable
fun InspectionTemplatesScreen(
    state: InspectionTemplatesState,
    actioner: (InspectionTemplatesAction) -> Unit,
) {
    // Stateless: everything shown comes from state, and every click becomes an action for the
    // caller to handle.
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text(text = "Select template") },
                navigationIcon = { BackButton(onClick = { actioner(InspectionTemplatesAction.BackPressed) }) },
                actions = {
                    TextButton(onClick = { actioner(InspectionTemplatesAction.Refresh) }) {
                        Text(text = "Refresh", color = SafeViewTheme.colors.onPrimary)
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // Indeterminate is checked first. While progress is unknown, including the INITIAL
            // state, the bar animates; while work is running the bar shows progress.value; once
            // progress is finished the bar is gone.
            if (state.progress.isIndeterminate()) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            } else if (!state.progress.isFinished()) {
                LinearProgressIndicator(state.progress.value, Modifier.fillMaxWidth())
            }
            InsetAwareLazyColumn {
                // Rows are keyed by template id, so they keep their identity when a refresh
                // reorders the list. An unsupported template is drawn at half opacity, ignores
                // clicks and shows "Not supported" in place of its code.
                items(state.templates, key = { it.template.id }) { info ->
                    SVListItem(
                        modifier = Modifier
                            .clickable(enabled = info.isSupported) { actioner(InspectionTemplatesAction.CreateInspection(info)) }
                            .alpha(if (info.isSupported) 1f else 0.5f),
                        secondaryText = { Text(text = if (info.isSupported) info.template.code else "Not supported") },
                        text = { Text(text = info.template.name) },
                    )
                }
            }
        }
    }
}
