/*
 * Lays out the port picker: a top bar with back and sync buttons, a sync status line, a search
 * field, and then the ports grouped under country headers. Everything shown comes from state and
 * syncState, except the text typed into the search field. Each user action leaves through one of
 * the callbacks.
 */
package com.bradador.safeview.ui.port

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.component.SafeViewScaffold
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.theme.SafeViewTheme

/**
 * The sync button is disabled only while syncState is Loading, so a second forced sync cannot be
 * started from here while one is running.
 */
@Composable
fun SelectPortScreen(
    state: SelectPortState,
    syncState: PortsSyncState,
    onBack: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onSync: () -> Unit,
    onPortSelected: (Port) -> Unit,
) = SafeViewScaffold(topBar = {
    InsetAwareTopAppBar(
        title = { Text(text = stringResource(R.string.select_port_title)) },
        navigationIcon = { BackButton(onClick = onBack) },
        actions = {
            TextButton(onClick = onSync, enabled = syncState != PortsSyncState.Loading) {
                Text(text = stringResource(R.string.select_port_sync))
            }
        },
    )
}) {
    Column {
        when (syncState) {
            // Loading shows a full-width progress bar, and Failure shows its message in the error
            // style; Initial and Success show nothing here.
            PortsSyncState.Loading -> LinearProgressIndicator(Modifier.fillMaxWidth())
            is PortsSyncState.Failure -> Text(
                text = syncState.message,
                modifier = Modifier.padding(16.dp),
                style = SafeViewTheme.getError(SafeViewTheme.typography),
            )
            else -> Unit
        }
        // Seeded once from the Loaded query, or empty while Loading, then kept locally. remember
        // ignores later states, so view model updates never overwrite what the user is typing, and
        // a query that arrives after a first frame in Loading is not shown.
        var query by remember { mutableStateOf((state as? SelectPortState.Loaded)?.searchQuery ?: "") }
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                onSearchQueryChanged(it)
            },
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            label = { Text(text = stringResource(R.string.select_port_search)) },
            singleLine = true,
        )
        when (state) {
            SelectPortState.Loading -> CenterProgressIndicator()
            is SelectPortState.Loaded -> InsetAwareLazyColumn {
                // Keys must be unique across the whole list. Headers use the country name and rows
                // use the port key, so two countries sharing a name, or a port listed twice, would
                // clash.
                state.countries.forEach { countryWithPorts ->
                    stickyHeader(key = "country ${countryWithPorts.country.name}") {
                        ListHeader(text = countryWithPorts.country.name)
                    }
                    items(countryWithPorts.ports.size, key = { "port ${countryWithPorts.ports[it].key}" }) {
                        val port = countryWithPorts.ports[it]
                        SVListItem(
                            modifier = Modifier.clickable { onPortSelected(port) },
                            text = { Text(text = port.name) },
                        )
                    }
                }
            }
        }
    }
}
