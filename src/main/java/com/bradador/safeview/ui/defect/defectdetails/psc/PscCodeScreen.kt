/*
 * Shows a picker for PSC codes driven by a load/content/error state and sends every user intent
 * back as a PscCodeUiAction through one actioner callback. PscCodeScreen shows error text, a
 * spinner or the list depending on the Lce variant. On success it draws PscCodesList and lays a
 * spinner over it while the loaded state still reports isLoading. PscCodesList splits codes into
 * sections with sticky category headers and puts a check icon on the code that matches the
 * defect's current one.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
fun PscCodeScreen(
    lce: Lce<PscCodeUiState>,
    actioner: (PscCodeUiAction) -> Unit
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text(text = "Select PSC Code") },
                navigationIcon = {
                    val onBackRemember = remember(actioner) {
                        { actioner(PscCodeUiAction.BackPressed) }
                    }
                    BackButton(onClick = onBackRemember)
                }
            )
        }
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(errorText = lce.message)

            Lce.Loading -> CenterProgressIndicator()

            is Lce.Success -> Box(contentAlignment = Alignment.TopStart) {
                PscCodesList(
                    state = lce.data,
                    actioner = actioner
                )

                // Declared after the list inside the Box, so the spinner is drawn on top of the
                // list instead of replacing it.
                if (lce.data.isLoading) CenterProgressIndicator()
            }
        }
    }
}

@Composable
fun PscCodesList(
    state: PscCodeUiState,
    actioner: (PscCodeUiAction) -> Unit
) {
    InsetAwareLazyColumn {
        // groupBy keeps first-seen order, so codes in categories A, B, A give section A with two
        // items, then section B.
        val groupedPscCodes = state.pscCodes.groupBy { it.category }
        groupedPscCodes.forEach { (category, pscCodes) ->
            stickyHeader(category) {
                ListHeader(text = category)
            }

            // Items are keyed by code, so each row's state follows its code rather than its
            // position.
            items(pscCodes.size, key = { pscCodes[it].code }) { index ->
                val pscCode = pscCodes[index]
                // The code currently assigned to the defect is marked as selected
                val isSelected = state.defectDetails.defect.pscCode?.code == pscCode.code
                SVListItem(
                    modifier = Modifier.clickable {
                        // Only reports the choice; the check mark moves when new state arrives
                        // with the updated defect code.
                        actioner(PscCodeUiAction.PscSelected(pscCode))
                    },
                    secondaryText = { Text(text = pscCode.description) },
                    trailing = if (isSelected) {
                        { Icon(imageVector = Icons.Default.Check, contentDescription = null) }
                    } else null,
                    text = { Text(text = pscCode.code) }
                )
            }
        }
    }
}
