/*
 * Draws the objective evidence list as a scaffold with a back button, followed by a loading, error
 * or content state taken from the given Lce. In the content state, the non-conformity details are
 * reduced to two lists, defects and custom evidence. EvidenceListBody lays out both lists in one
 * lazy column. Each tap is turned into a NonConformityEvidenceListUiAction and passed to the
 * actioner, and the screen holds no state of its own.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.interactor.defect.NonConformityDetails
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce

/**
 * The caller supplies the state and decides what each action does, so this composable only maps
 * state to rows and taps to actions.
 */
@Composable
fun NonConformityEvidenceListScreen(
    lce: Lce<NonConformityEvidenceListUiState>,
    actioner: (NonConformityEvidenceListUiAction) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text("Objective evidence") },
                navigationIcon = { BackButton { actioner(NonConformityEvidenceListUiAction.BackPressed) } },
            )
        }
    ) {
        // Loading is matched by equality as a single object, while Error and Success are matched
        // by type because they carry data.
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> {
                // The when is used as a value, so it must cover every kind of details. A section
                // non-conformity supplies both lists, and a custom non-conformity gets an empty
                // defect list, so only its evidence is shown.
                val (defects, customEvidence) = when (val details = lce.data.nonConformityDetails) {
                    is NonConformityDetails.SectionNonConformity -> details.defects to details.customEvidence
                    is NonConformityDetails.CustomNonConformity -> emptyList<Defect>() to details.evidence
                }
                EvidenceListBody(defects, customEvidence, actioner)
            }
        }
    }
}

@Composable
private fun EvidenceListBody(
    defects: List<Defect>,
    customEvidence: List<NonConformityImages>,
    actioner: (NonConformityEvidenceListUiAction) -> Unit,
) {
    InsetAwareLazyColumn {
        // The defects header is added only when there is at least one defect, so a custom
        // non-conformity starts at the custom header.
        if (defects.isNotEmpty()) item("defects_header") { ListHeader("Defects") }
        // Lazy lists reject duplicate keys, so defect ids must be unique across the whole column,
        // evidence ids included. A row shows a second line only when the defect has a category.
        items(defects, key = { it.id }) { defect ->
            SVListItem(
                modifier = Modifier.clickable { actioner(NonConformityEvidenceListUiAction.SelectDefect(defect)) },
                secondaryText = defect.category?.let { { Text(it.displayable) } },
                text = { Text(defect.name ?: "Unnamed defect") },
            )
        }
        // Always shown, even with no custom evidence, so the add button stays under a heading.
        item("custom_header") { ListHeader("Custom evidence") }
        // Each row shows its category and attachments.size; for example, three attachments read "3
        // photos". DELETE sends DeleteCustomEvidence, which the fragment's else branch passes to
        // the view model.
        items(customEvidence, key = { it.id }) { evidence ->
            SVListItem(
                modifier = Modifier.clickable { actioner(NonConformityEvidenceListUiAction.SelectCustomEvidence(evidence)) },
                secondaryText = { Text("${evidence.category.displayable} · ${evidence.attachments.size} photos") },
                trailing = {
                    TextButton(onClick = { actioner(NonConformityEvidenceListUiAction.DeleteCustomEvidence(evidence)) }) {
                        Text("DELETE")
                    }
                },
                text = { Text(evidence.name ?: "Unnamed evidence") },
            )
        }
        // Always the last item. It sends CreateCustomEvidence, which the fragment turns into
        // navigation carrying the nonConformityId argument.
        item("add") {
            OutlinedButton(
                onClick = { actioner(NonConformityEvidenceListUiAction.CreateCustomEvidence) },
                modifier = Modifier.padding(16.dp),
            ) {
                Text("ADD CUSTOM EVIDENCE")
            }
        }
    }
}
