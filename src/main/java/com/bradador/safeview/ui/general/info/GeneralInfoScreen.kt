/*
 * Draws the general information form under a top bar with a back button: the inspection type
 * choice, the own superintendent switch, and the embark and disembark ports and dates.
 * GeneralInfoUiState supplies the inspection's fields and the validation messages, and every tap
 * is reported to the actioner as a GeneralInfoUiAction. The type radios and the switch send the
 * new value directly, while port and date fields only request a picker. Each field shows the
 * messages from its own list in the validation result.
 */
package com.bradador.safeview.ui.general.info

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.component.SafeViewScaffold
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.DatePickerListItem
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.PortListItem
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.compose.SwitchListItem
import com.bradador.safeview.ui.common.compose.WarningBox
import com.bradador.safeview.ui.common.lce.Lce
import kotlinx.datetime.LocalDate

/**
 * The scaffold always shows the top bar, and the body follows the Lce state.
 */
@Composable
fun GeneralInfoScreen(
    lce: Lce<GeneralInfoUiState>,
    actioner: (GeneralInfoUiAction) -> Unit,
) = SafeViewScaffold(topBar = {
    InsetAwareTopAppBar(
        title = { Text(text = stringResource(R.string.general_info_title)) },
        navigationIcon = { BackButton(onClick = { actioner(GeneralInfoUiAction.BackPressed) }) },
    )
}) {
    when (lce) {
        is Lce.Success -> GeneralInfoBody(lce.data, actioner)
        is Lce.Error -> CenterErrorText(errorText = lce.message)
        Lce.Loading -> CenterProgressIndicator()
    }
}

@Composable
private fun GeneralInfoBody(state: GeneralInfoUiState, actioner: (GeneralInfoUiAction) -> Unit) {
    val fields = state.inspection.fields
    val errors = state.validationResult
    InsetAwareLazyColumn {
        item { ListHeader(text = stringResource(R.string.general_info_inspection_type)) }
        item {
            // Type errors wrap the whole radio group rather than a single row.
            FieldErrors(errors.inspectionTypeErrors) {
                // Each offered type gets a row, and a row is selected when it equals the
                // inspection's current type, so if that type is not in the list no radio is
                // checked.
                state.inspectionTypes.forEach { type ->
                    SVListItem(
                        modifier = Modifier.selectable(selected = fields.type == type) {
                            // The whole row takes the tap through selectable; the RadioButton has
                            // onClick = null, so it only shows the state.
                            actioner(GeneralInfoUiAction.InspectionTypeChanged(type))
                        },
                        icon = { RadioButton(selected = fields.type == type, onClick = null) },
                        text = { Text(text = type.name) },
                    )
                }
            }
        }
        item {
            // The fragment passes VesselOwnSuperintendentChanged on to the view model unchanged.
            SwitchListItem(
                text = stringResource(R.string.general_info_own_superintendent),
                isSelected = fields.ownSuperintendent,
            ) { actioner(GeneralInfoUiAction.VesselOwnSuperintendentChanged(it)) }
        }
        item { ListHeader(text = stringResource(R.string.general_info_embarkation)) }
        item {
            // Shows the port's name, or no value when the port is null; the tap only asks for the
            // picker.
            PortField(R.string.general_info_embark_port, fields.embarkPort, errors.embarkPortErrors) {
                actioner(GeneralInfoUiAction.SelectEmbarkPort)
            }
        }
        item {
            DateField(R.string.general_info_embark_date, fields.embarkDate, errors.embarkDateErrors) {
                actioner(GeneralInfoUiAction.SelectEmbarkDate)
            }
        }
        item { ListHeader(text = stringResource(R.string.general_info_disembarkation)) }
        item {
            PortField(R.string.general_info_disembark_port, fields.disembarkPort, errors.disembarkPortErrors) {
                actioner(GeneralInfoUiAction.SelectDisembarkPort)
            }
        }
        item {
            DateField(R.string.general_info_disembark_date, fields.disembarkDate, errors.disembarkDateErrors) {
                actioner(GeneralInfoUiAction.SelectDisembarkDate)
            }
        }
    }
}

/**
 * All warning boxes share padding of 16 dp horizontally and 4 dp vertically.
 */
@Composable
private fun FieldErrors(errors: List<String>, content: @Composable () -> Unit) =
    WarningBox(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), errorMessages = errors, content = content)

/**
 * label is a string resource id and is resolved here.
 */
@Composable
private fun PortField(label: Int, port: Port?, errors: List<String>, onClick: () -> Unit) =
    FieldErrors(errors) { PortListItem(label = stringResource(label), value = port?.name, onClick = onClick) }

/**
 * Unlike ports, date errors go to DatePickerListItem itself instead of a warning box.
 */
@Suppress("DEPRECATION")
@Composable
private fun DateField(label: Int, date: LocalDate?, errors: List<String>, onClick: () -> Unit) =
    DatePickerListItem(title = stringResource(label), date = date, errorMessages = errors, onSelectDate = onClick)
