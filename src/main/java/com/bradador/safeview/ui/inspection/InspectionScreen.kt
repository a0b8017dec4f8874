/*
 * Draws the inspection overview from a loading, error or success state and reports every tap to
 * actioner as an InspectionUiAction; it keeps no state of its own. The success branch lists a
 * summary row, general info, one row per form with its progress, and defects.
 */
package com.bradador.safeview.ui.inspection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bradador.safeview.interactor.inspection.InspectionWithProgress
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.theme.SafeViewTheme
import com.bradador.safeview.work.WorkState
import kotlin.math.roundToInt

/**
 * The title uses the inspection's name when lce.data yields one and "Inspection" otherwise.
 */
@Composable
fun InspectionScreen(
    lce: Lce<InspectionWithProgress>,
    uploadState: WorkState,
    actioner: (InspectionUiAction) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text(text = lce.data?.inspection?.inspection?.name ?: "Inspection") },
                navigationIcon = { BackButton(onClick = { actioner(InspectionUiAction.BackPressed) }) },
                actions = {
                    if (lce is Lce.Success) {
                        // Upload is offered only on success, so this screen sends UploadInspection
                        // only while data is shown.
                        TextButton(onClick = { actioner(InspectionUiAction.UploadInspection) }) {
                            Text(text = "Upload", color = SafeViewTheme.colors.onPrimary)
                        }
                    }
                },
            )
        },
    ) { padding ->
        when (lce) {
            is Lce.Error -> CenterErrorText(errorText = lce.message)
            // Only the success branch applies the scaffold padding; the centered error text and
            // spinner ignore it.
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> InspectionOverview(Modifier.padding(padding), lce.data, uploadState, actioner)
        }
    }
}

@Composable
private fun InspectionOverview(
    modifier: Modifier,
    details: InspectionWithProgress,
    uploadState: WorkState,
    actioner: (InspectionUiAction) -> Unit,
) {
    val inspection = details.inspection
    InsetAwareLazyColumn(modifier) {
        // Fixed string keys and form ids share one key space; the lazy column needs every key
        // unique, so no form id may equal one of these names or another form's id.
        item("summary") {
            // The upload line appears once an upload state exists and shows that state's name;
            // WorkState.NotExists hides it.
            SVListItem(
                overlineText = { Text(text = inspection.inspection.status.getDisplayable()) },
                secondaryText = if (uploadState != WorkState.NotExists) {
                    { Text(text = "Upload: ${uploadState.name}") }
                } else null,
                text = { Text(text = inspection.vessel.name) },
            )
        }
        item("generalInfo") {
            // Completion comes from the inspection's fields alone, not from its forms.
            SVListItem(
                modifier = Modifier.clickable { actioner(InspectionUiAction.OpenGeneralInfo) },
                secondaryText = { Text(text = if (inspection.fields.isCompleted()) "Completed" else "Not completed") },
                text = { Text(text = "General info") },
            )
        }
        item("formsHeader") { ListHeader(text = "Forms") }
        items(details.forms, key = { it.form.id }) { formProgress ->
            SVListItem(
                modifier = Modifier.clickable { actioner(InspectionUiAction.OpenForm(formProgress.form)) },
                secondaryText = { Text(text = formProgress.progress.displayable()) },
                text = { Text(text = formProgress.form.name) },
            )
        }
        item("defects") {
            SVListItem(
                modifier = Modifier.clickable { actioner(InspectionUiAction.OpenDefects) },
                text = { Text(text = "Defects") },
            )
        }
    }
}

/**
 * Indeterminate progress shows nothing; otherwise value is scaled to percent and rounded, so 0.456
 * gives 45.6 and then "46% completed".
 */
private fun OperationProgress.displayable(): String =
    if (isIndeterminate()) "" else "${(value * 100).roundToInt()}% completed"
