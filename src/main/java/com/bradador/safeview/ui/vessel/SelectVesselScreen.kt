/*
 * Draws the vessel picker from two inputs: the list state and a separate sync status. The top bar
 * sends BackPressed and Sync. Once vessels are loaded, a search field sends each edit as
 * SearchQueryChanged and each row sends VesselSelected. All decisions about those actions are left
 * to the caller.
 */
package com.bradador.safeview.ui.vessel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.theme.SafeViewTheme

/**
 * Actions the picker reports. The fragment handles the two navigation actions itself and passes
 * search and sync on to the view model.
 */
sealed class SelectVesselAction {
    object BackPressed : SelectVesselAction()
    object Sync : SelectVesselAction()
    data class SearchQueryChanged(val query: String) : SelectVesselAction()
    data class VesselSelected(val vessel: Vessel) : SelectVesselAction()
}

@Composable
fun SelectVesselScreen(
    state: SelectVesselState,
    syncState: Lce<Unit>,
    actioner: (SelectVesselAction) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text(text = "Select vessel") },
                navigationIcon = { BackButton(onClick = { actioner(SelectVesselAction.BackPressed) }) },
                actions = {
                    TextButton(onClick = { actioner(SelectVesselAction.Sync) }) {
                        Text(text = "Sync", color = SafeViewTheme.colors.onPrimary)
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // Sync status is drawn apart from the list: a bar while syncing, an error message
            // after a failure, nothing after success. So the list stays usable during and after a
            // sync.
            when (syncState) {
                Lce.Loading -> LinearProgressIndicator(Modifier.fillMaxWidth())
                is Lce.Error -> Text(syncState.message, Modifier.padding(16.dp), style = SafeViewTheme.getError(SafeViewTheme.typography))
                is Lce.Success -> Unit
            }
            when (state) {
                // While vessels load only the spinner shows, with no search field.
                SelectVesselState.Loading -> CenterProgressIndicator()
                is SelectVesselState.Loaded -> {
                    // Controlled field: the text shown is state.searchQuery, so a keystroke
                    // appears only after the view model puts the new query back into the state.
                    OutlinedTextField(
                        value = state.searchQuery,
                        onValueChange = { actioner(SelectVesselAction.SearchQueryChanged(it)) },
                        label = { Text(text = "Search") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    )
                    InsetAwareLazyColumn {
                        // Keyed by vessel id. The second line joins the non-null type and IMO with
                        // " · ": type "Tanker" with no IMO gives "Tanker", and if both are null
                        // the line is empty.
                        items(state.vessels, key = { it.id }) { vessel ->
                            SVListItem(
                                modifier = Modifier.clickable { actioner(SelectVesselAction.VesselSelected(vessel)) },
                                secondaryText = { Text(text = listOfNotNull(vessel.vesselType, vessel.imo).joinToString(" · ")) },
                                text = { Text(text = vessel.name) },
                            )
                        }
                    }
                }
            }
        }
    }
}
