/*
 * Renders the non-conformity details as a Scaffold whose top bar has a back button, and switches
 * on the Lce state between error text, a spinner and the loaded body. The body is one lazy column
 * of keyed rows built from NonConformityDetailsUiState. Nothing here holds state: every edit or
 * tap is reported upward as an Action through actioner, and the new values come back in the next
 * state. Text rows go through the local TextField, which picks an editable or read-only field.
 * Cause rows show the selected names or "None selected".
 */
package com.bradador.safeview.ui.defect.nonconformitydetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bradador.safeview.ui.common.TextFieldView
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.DatePickerListItem
import com.bradador.safeview.ui.common.compose.ReadonlyOutlinedTextField
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.compose.WarningBox
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsUiAction as Action

/**
 * The back button sits in the top bar outside the Lce switch, so BackPressed can be sent while
 * loading or on error too.
 */
@Composable
fun NonConformityDetailsScreen(
    lce: Lce<NonConformityDetailsUiState>,
    actioner: (Action) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text("Non-conformity") },
                navigationIcon = { BackButton { actioner(Action.BackPressed) } },
            )
        }
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> NonConformityDetailsBody(lce.data, actioner)
        }
    }
}

@Composable
private fun NonConformityDetailsBody(
    state: NonConformityDetailsUiState,
    actioner: (Action) -> Unit,
) {
    // Read once per composition of the body, so every row reflects the same state snapshot.
    val nonConformity = state.nonConformityDetails.nonConformity
    val constraints = state.constraints
    InsetAwareLazyColumn {
        // The string keys give each row a stable identity in the lazy column across
        // recompositions.
        item("name") {
            // Each NameRequired entry in the validation result shows its description in the box
            // around the Name field.
            WarningBox(
                modifier = Modifier.padding(horizontal = 16.dp),
                errorMessages = state.validationResult.nameValidations.map { it.description },
            ) {
                // Only Name and Remarks follow editable flags from the constraints; every other
                // text row below passes true and is always editable.
                TextField("Name", nonConformity.name, constraints.name, constraints.isEditableName) {
                    actioner(Action.ChangeName(it))
                }
            }
        }
        item("remarks") {
            TextField("Remarks", nonConformity.remarks, constraints.remarks, constraints.isEditableRemarks) {
                actioner(Action.ChangeRemarks(it))
            }
        }
        item("action") {
            // Action required has its own limit, constraints.actionRequired, unlike the cause
            // remark rows below.
            TextField("Action required", nonConformity.action, constraints.actionRequired, true) {
                actioner(Action.ChangeActionRequired(it))
            }
        }
        item("due_date") {
            // Tapping only asks for the picker through ShowDueDatePicker; the fragment shows it
            // and sends the chosen date back as ChangeDueDate.
            DatePickerListItem("Due date", nonConformity.dueDate) { actioner(Action.ShowDueDatePicker) }
        }

        item("immediate_cause") {
            // Shows the names of the current immediate causes. The tap opens the causes screen in
            // ImmediateCause mode through the fragment.
            CausesItem("Immediate cause", nonConformity.immediateCause.map { it.name }) {
                actioner(Action.SelectImmediateCause)
            }
        }
        item("immediate_cause_remarks") {
            // All three cause remark rows reuse constraints.remarks as their length limit, the
            // same limit as the main Remarks field.
            TextField("Immediate cause remarks", nonConformity.immediateCauseRemarks, constraints.remarks, true) {
                actioner(Action.ChangeImmediateCauseRemarks(it))
            }
        }
        item("root_cause") {
            CausesItem("Root cause", nonConformity.rootCause.map { it.name }) { actioner(Action.SelectRootCause) }
        }
        item("root_cause_remarks") {
            TextField("Root cause remarks", nonConformity.rootCauseRemarks, constraints.remarks, true) {
                actioner(Action.ChangeRootCauseRemarks(it))
            }
        }
        item("measures") {
            CausesItem("Measures to prevent", nonConformity.measuresToPrevent.map { it.name }) {
                actioner(Action.SelectMeasures)
            }
        }
        item("measures_remarks") {
            TextField("Measures to prevent remarks", nonConformity.measuresToPreventRemarks, constraints.remarks, true) {
                actioner(Action.ChangeMeasuresToPreventRemarks(it))
            }
        }
        item("measures_due_date") {
            DatePickerListItem("Measures to prevent due date", nonConformity.measuresToPreventDueDate) {
                actioner(Action.ShowMeasuresDueDate)
            }
        }

        item("objective_evidence") {
            SVListItem(
                modifier = Modifier.clickable { actioner(Action.SelectObjectiveEvidence(state.nonConformityDetails)) },
                text = { Text("Objective evidence") },
            )
        }
    }
}

/**
 * In the editable branch TextFieldView gets the limit and reports changes. The read-only branch
 * ignores both limit and onValueChanged, shows an empty string for a null value, and has no click
 * handler.
 */
@Composable
private fun TextField(label: String, value: String?, limit: Int, editable: Boolean, onValueChanged: (String) -> Unit) {
    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    if (editable) {
        TextFieldView(
            modifier = modifier,
            label = { Text(label) },
            currentValue = value,
            limit = limit,
            onValueChanged = onValueChanged,
        )
    } else {
        ReadonlyOutlinedTextField(
            value = value ?: "",
            onValueChange = {},
            modifier = modifier,
            onClick = null,
            label = { Text(label) },
        )
    }
}

@Composable
private fun CausesItem(label: String, selected: List<String>, onClick: () -> Unit) {
    SVListItem(
        modifier = Modifier.clickable(onClick = onClick),
        secondaryText = { Text(selected.joinToString().ifEmpty { "None selected" }) },
        singleLineSecondaryText = false,
        text = { Text(label) },
    )
}
