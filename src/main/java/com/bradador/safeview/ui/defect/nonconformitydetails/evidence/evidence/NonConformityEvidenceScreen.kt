/*
 * Shows a read-only evidence view for a defect, driven by a loading/success/error wrapper, and
 * sends back presses and image download requests to one action callback.
 * NonConformityEvidenceScreen picks error text, a progress spinner or EvidenceBody from the Lce
 * case. EvidenceBody lists the defect's name, its category, a header and one row per evidence
 * photo.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ReadOnlyPhotoAttachmentListItem
import com.bradador.safeview.ui.common.compose.ReadonlyOutlinedTextField
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.lce.Lce

@Composable
fun NonConformityEvidenceScreen(
    lce: Lce<NonConformityEvidenceUiState>,
    actioner: (NonConformityEvidenceUiAction) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = {
                    Text("Evidence")
                },
                navigationIcon = {
                    BackButton {
                        actioner(NonConformityEvidenceUiAction.BackPressed)
                    }
                },
            )
        }
    ) { paddingValues ->
        when (lce) {
            is Lce.Error -> CenterErrorText(errorText = lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> EvidenceBody(
                state = lce.data,
                actioner = actioner,
            )
        }
    }
}

/**
 * Only reads state; every user intent goes out through actioner, so this composable keeps no state
 * of its own.
 */
@Composable
fun EvidenceBody(
    state: NonConformityEvidenceUiState,
    actioner: (NonConformityEvidenceUiAction) -> Unit,
) {
    InsetAwareLazyColumn {
        // Fixed keys let the lazy list keep each row's identity across recompositions.
        item(key = "name") {
            // The empty onValueChange and onClick make the field display-only, and a null name
            // shows "-noname-".
            ReadonlyOutlinedTextField(
                value = state.defectDetails.defect.name ?: "-noname-",
                onValueChange = {},
                modifier = Modifier.padding(16.dp),
                onClick = {},
                label = { Text("Name") },
            )
        }

        item(key = "category") {
            // A null category shows "not selected" instead of an empty field.
            ReadonlyOutlinedTextField(
                value = state.defectDetails.defect.category?.displayable ?: "not selected",
                onValueChange = {},
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                onClick = {},
                label = { Text("Category") },
            )
        }

        item(key = "visual_evidence_header") {
            Text(
                text = "Visual evidence",
                modifier = Modifier.padding(16.dp),
            )
        }

        // Photo rows are keyed by id, so ids must be unique within evidence, because duplicate
        // keys make the lazy list throw; an empty list leaves only the header.
        items(
            items = state.defectDetails.evidence,
            key = { it.id },
        ) { photo ->
            ReadOnlyPhotoAttachmentListItem(
                modifier = Modifier.padding(start = 16.dp),
                attachment = photo,
                onDownloadClick = {
                    actioner(NonConformityEvidenceUiAction.DownloadImage(photo))
                },
            )
        }
    }
}
