/*
 * Renders a screen for picking non-conformity causes from an Lce state and reports every user
 * interaction back through the actioner callback. The top bar's title and the content area both
 * switch on the same Lce, so the title and body always show the same state. The body shows
 * already-selected options, with check icons, above the full option list. Tapping a row only sends
 * Select or Unselect. The lists change only when the caller passes in new state, because these
 * composables keep no state of their own.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce

@Composable
fun NonConformityCausesScreen(
    lce: Lce<NonConformityCausesUiState>,
    actioner: (NonConformityCausesUiAction) -> Unit
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = {
                    Text(
                        when (lce) {
                            // Loading and Error have no data and so no mode, which leaves them
                            // with the fixed generic title.
                            Lce.Loading,
                            is Lce.Error -> "Select cause"

                            is Lce.Success -> "Select ${lce.data.mode.displayableString}"
                        }
                    )
                },
                navigationIcon = {
                    BackButton {
                        actioner(NonConformityCausesUiAction.BackPressed)
                    }
                }
            )
        }
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            // Loading is matched as a value rather than with "is", so it must be a single object.
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> NonConformityCausesBody(lce.data, actioner)
        }
    }
}

@Composable
internal fun NonConformityCausesBody(
    state: NonConformityCausesUiState,
    actioner: (NonConformityCausesUiAction) -> Unit
) {
    InsetAwareLazyColumn {
        // When nothing is selected, the whole Selected section, header included, is left out and
        // the list starts at the options header.
        if (state.selected.isNotEmpty()) {
            item("header_selected") {
                ListHeader(text = "Selected")
            }
            // Item keys must be unique across the whole lazy list, so an option id must not appear
            // in both selected and options, or match a header key.
            items(
                state.selected,
                key = { it.id }
            ) { option ->
                SVListItem(
                    text = { Text(option.title) },
                    icon = { Icon(imageVector = Icons.Filled.Check, contentDescription = null) },
                    secondaryText = option.subtitle?.let {
                        { Text(it) }
                    },
                    modifier = Modifier.clickable {
                        // The row stays in place until the caller supplies new state without it.
                        actioner(NonConformityCausesUiAction.Unselect(option))
                    }
                )
            }
        }

        item("header_options") {
            // This header uses the same mode string as the Success title bar.
            ListHeader(text = state.mode.displayableString)
        }
        items(
            state.options,
            key = { it.id }
        ) { option ->
            SVListItem(
                text = { Text(option.title) },
                secondaryText = option.subtitle?.let {
                    { Text(it) }
                },
                modifier = Modifier.clickable {
                    // These rows never show the check icon, so selection is marked only by the row
                    // appearing in the Selected section.
                    actioner(NonConformityCausesUiAction.Select(option))
                }
            )
        }
    }
}
