/*
 * Provides list items for the typed values of a general task. Each wraps a text field, a radio
 * choice or a read-only picker box, most with the same 16 by 8 dp padding. The number, decimal and
 * boolean items turn text or taps into nullable values before reporting them. The date, time,
 * vessel, port and crew items only show a value and leave picking to the caller's callbacks.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.NumberTextField
import com.bradador.safeview.ui.common.TextFieldView
import com.bradador.safeview.ui.theme.SafeViewTheme
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/*
 * The fields of a general task, one list item per result template.
 */

@Composable
fun QuestionListItem(question: String) {
    // Padded on every side, unlike the help text, so the question stands apart from the field
    // below it.
    Text(text = question, modifier = Modifier.padding(16.dp), style = SafeViewTheme.typography.h6)
}

@Composable
fun HelpTextListItem(helpText: String) {
    Text(
        text = helpText,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = SafeViewTheme.typography.body2,
    )
}

@Composable
fun TextFieldListItem(label: String, value: String?, limit: Int, onValueChanged: (String) -> Unit) {
    Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        TextFieldView(label = { Text(label) }, currentValue = value, limit = limit, onValueChanged = onValueChanged)
    }
}

@Composable
fun IntegerDateTimeListItem(label: String?, value: Int?, limit: Int, onValueChanged: (Int?) -> Unit) {
    Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A null label shows as an empty label. The length limit and the parsing to a nullable Int
        // are left to NumberTextField.
        NumberTextField(label = { Text(label ?: "") }, currentValue = value, limit = limit, onValueChanged = onValueChanged)
    }
}

/**
 * Text that isn't a number stores no value.
 */
@Composable
fun DecimalListItem(label: String?, value: Double?, limit: Int, onValueChanged: (Double?) -> Unit) {
    Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The current value is shown through Double's toString, so 2 appears as 2.0. Any text the
        // parse rejects, including an empty field, reports null.
        TextFieldView(label = { Text(label ?: "") }, currentValue = value?.toString(), limit = limit) {
            onValueChanged(it.toDoubleOrNull())
        }
    }
}

/**
 * Yes and No as two choices, so an unanswered field stays distinct from No.
 */
@Composable
fun BooleanListItem(label: String?, checked: Boolean?, onCheckedChange: (Boolean?) -> Unit) {
    SVListItem(
        text = { Text(text = label ?: "") },
        trailing = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // checked is compared with each option, so null leaves both radio buttons off. A
                // tap always reports true or false, so this item itself never reports null.
                listOf(true to R.string.general_yes, false to R.string.general_no).forEach { (value, text) ->
                    Row(
                        modifier = Modifier.selectable(selected = checked == value) { onCheckedChange(value) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = checked == value, onClick = null)
                        Text(text = stringResource(text), modifier = Modifier.padding(horizontal = 8.dp))
                    }
                }
            }
        },
    )
}

@Suppress("DEPRECATION")
@Composable
fun DateListItem(label: String?, value: LocalDate?, action: () -> Unit) {
    DatePickerListItem(title = label ?: "", date = value, onSelectDate = action)
}

/**
 * The date and the time are picked apart; the time can be picked once there is a date.
 */
@Composable
fun DateTimeListItem(
    label: String?,
    value: LocalDateTime?,
    dateAction: () -> Unit,
    timeAction: (LocalDateTime) -> Unit,
) {
    Column {
        DateListItem(label = label, value = value?.date, action = dateAction)
        // Hours and minutes are padded to two digits, so 9:05 shows as 09:05, and a missing value
        // shows as --:--. The click is null until a value exists, so the time cannot be picked
        // before the date.
        ReadonlyOutlinedTextField(
            value = value?.let { "%02d:%02d".format(it.hour, it.minute) } ?: "--:--",
            onValueChange = {},
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp).fillMaxWidth(),
            onClick = value?.let { { timeAction(it) } },
            label = { Text(text = stringResource(R.string.general_time)) },
        )
    }
}

@Composable
fun VesselListItem(label: String?, value: String?, onClick: () -> Unit) = PickerListItem(label, value, onClick)

@Composable
fun PortListItem(label: String?, value: String?, onClick: () -> Unit) = PickerListItem(label, value, onClick)

/**
 * A read-only box that reacts only to taps. A null value or label shows as empty text, so an empty
 * picker still draws.
 */
@Composable
private fun PickerListItem(label: String?, value: String?, onClick: () -> Unit) {
    ReadonlyOutlinedTextField(
        value = value ?: "",
        onValueChange = {},
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        onClick = onClick,
        label = { Text(text = label ?: "") },
    )
}

/**
 * A crew field is picked like a vessel or a port (it shows even while unnamed and empty); a list
 * task's row shows the name alone.
 */
@Composable
fun CrewListItem(label: String?, crew: String?, onClick: (() -> Unit)? = null) {
    // The plain row drops its secondary line when crew is null, and a null label shows as empty
    // text.
    if (onClick != null) PickerListItem(label, crew, onClick)
    else SVListItem(
        secondaryText = crew?.let { { Text(text = it) } },
        text = { Text(text = label ?: "") },
    )
}

