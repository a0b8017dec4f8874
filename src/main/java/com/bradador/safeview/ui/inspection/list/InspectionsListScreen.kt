/*
 * Draws the inspections list from a loading, error or success state and sends each tap to actioner
 * as an InspectionsListAction. Sync, settings and New inspection stay available in every state,
 * while rows appear only on success with at least one completed inspection. Each row shows status,
 * name and vessel, plus controls chosen by the download state.
 */
package com.bradador.safeview.ui.inspection.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.CenterEmptyText
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.theme.SafeViewTheme

@Composable
fun InspectionsListScreen(
    lce: Lce<InspectionsListState>,
    actioner: (InspectionsListAction) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text(text = "Inspections") },
                actions = {
                    TextButton(onClick = { actioner(InspectionsListAction.SyncInspections) }) {
                        Text(text = "Sync", color = SafeViewTheme.colors.onPrimary)
                    }
                    TextButton(onClick = { actioner(InspectionsListAction.OpenSettings) }) {
                        Text(text = "Settings", color = SafeViewTheme.colors.onPrimary)
                    }
                },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(text = "New inspection") },
                onClick = { actioner(InspectionsListAction.CreateNewInspection) },
            )
        },
    ) { padding ->
        when (lce) {
            is Lce.Error -> CenterErrorText(errorText = lce.message)
            // The spinner and error text ignore the scaffold padding; only the list applies it.
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success ->
                if (lce.data.completedInspections.isEmpty()) {
                    // Emptiness is judged by completedInspections alone, so a state holding only
                    // loading inspections still shows this text.
                    CenterEmptyText(emptyText = "No inspections")
                } else {
                    InspectionsList(Modifier.padding(padding), lce.data, actioner)
                }
        }
    }
}

/**
 * Takes the success state and the padded modifier; it is called only when completedInspections is
 * not empty.
 */
@Composable
private fun InspectionsList(
    modifier: Modifier,
    state: InspectionsListState,
    actioner: (InspectionsListAction) -> Unit,
) {
    InsetAwareLazyColumn(modifier) {
        // Rows are keyed by inspection id; the lazy column needs those ids unique within the list.
        items(state.completedInspections, key = { it.inspection.inspection.id }) { summary ->
            val inspection = summary.inspection.inspection
            SVListItem(
                modifier = Modifier.clickable { actioner(InspectionsListAction.InspectionClicked(summary)) },
                overlineText = { Text(text = inspection.status.getDisplayable()) },
                secondaryText = { Text(text = summary.inspection.vessel.name) },
                trailing = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A download under way wins over the Download button: an inspection found
                        // in loadingInspections by equality shows a spinner even when its forms
                        // are missing, and Download appears only when it is neither loading nor
                        // downloaded.
                        if (inspection in state.loadingInspections) {
                            CircularProgressIndicator()
                        } else if (!summary.areFormsDownloaded) {
                            // Download and Delete pass the whole summary, not only its id, to the
                            // view model.
                            TextButton(onClick = { actioner(InspectionsListAction.DownloadInspection(summary)) }) {
                                Text(text = "Download")
                            }
                        }
                        // Delete is offered in every row, whatever the download state.
                        TextButton(onClick = { actioner(InspectionsListAction.DeleteInspection(summary)) }) {
                            Text(text = "Delete")
                        }
                    }
                },
                text = { Text(text = inspection.name) },
            )
        }
    }
}
