/*
 * Renders a task's fields as lazy list entries and gives each kind of field its own editor.
 * taskFieldItems walks the fields in order. A visual evidence field becomes one entry per
 * attachment not marked deleted, plus an add-photo button. Every other field goes to
 * TaskFieldItem, which switches on the field's type. Changes the field can apply itself become
 * TaskFieldAction values for onAction, while pickers that need the host become TaskFieldUiAction
 * values for onUiAction. ScoreItem and DropdownListItem are the shared building blocks for scores
 * and for choice fields.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.field.DbDictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.DictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.InfoFieldKey
import com.bradador.safeview.data.inspection.task.field.ScoreFieldAction
import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.VisualEvidenceFieldAction
import com.bradador.safeview.ui.common.TextFieldView
import com.bradador.safeview.ui.theme.SafeViewTheme
import com.bradador.safeview.util.Displayable

/**
 * One list entry per task field, keyed by the field's key so typed text stays with its field when
 * fields come and go. Edits go to [onAction]; what needs the fragment (a date picker, a photo, a
 * dictionary screen) goes to [onUiAction]. A dictionary field whose [dictionaryOptions] are known
 * is picked in place.
 */
fun LazyListScope.taskFieldItems(
    fields: List<TaskField>,
    dictionaryOptions: (DictionaryFieldKey) -> List<Displayable>?,
    onAction: (TaskFieldAction) -> Unit,
    onUiAction: (TaskFieldUiAction) -> Unit,
) {
    // The list order follows the order of fields. Every entry is keyed, and a lazy list rejects
    // duplicate keys, so field keys and attachment ids must not repeat within one list.
    fields.forEach { field ->
        if (field is TaskField.VisualEvidenceField) {
            // Deleted attachments are only filtered out here and stay in the field. Keying each
            // row by attachment id keeps typed descriptions with their photo when another one is
            // removed.
            items(field.attachments.filterNot { it.isDeleted }, key = { it.id }) { attachment ->
                PhotoAttachmentListItem(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    attachment = attachment,
                    limit = field.maxDescriptionLength,
                    onDownloadClick = { onAction(VisualEvidenceFieldAction.DownloadPhoto(attachment)) },
                    onDeleteClick = { onAction(VisualEvidenceFieldAction.DeletePhoto(attachment)) },
                    onDescriptionChanged = { onAction(VisualEvidenceFieldAction.ChangeDescription(attachment, it)) },
                )
            }
            // The button uses the field's own key, which is free because a visual evidence field
            // has no row of its own. A field with no attachments left shows only the button.
            item(key = field.key.stringKey) {
                AddAPhotoButton({ onUiAction(TaskFieldUiAction.AddPhotoClick) }, Modifier.padding(16.dp))
            }
        } else {
            // Both callbacks and the option lookup are passed through, so TaskFieldItem can route
            // each field to the right handler.
            item(key = field.key.stringKey) { TaskFieldItem(field, dictionaryOptions, onAction, onUiAction) }
        }
    }
}

@Composable
private fun TaskFieldItem(
    field: TaskField,
    dictionaryOptions: (DictionaryFieldKey) -> List<Displayable>?,
    onAction: (TaskFieldAction) -> Unit,
    onUiAction: (TaskFieldUiAction) -> Unit,
) {
    // One padding modifier is shared by the info, text and radio editors. Score and dropdown items
    // pad themselves instead.
    val padding = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    // Visual evidence fields are already expanded by taskFieldItems, so their branch here draws
    // nothing.
    when (field) {
        is TaskField.InfoField -> when (val key = field.key) {
            // Info fields cannot be edited. The question and the help text differ only in text
            // style, while a reference field shows its name as an overline above the value.
            InfoFieldKey.QuestionKey -> Text(field.value, padding, style = SafeViewTheme.typography.h6)
            InfoFieldKey.HelpTextKey -> Text(field.value, padding, style = SafeViewTheme.typography.body2)
            is InfoFieldKey.RefFieldKey -> SVListItem(overlineText = { Text(key.name) }, text = { Text(field.value) })
        }
        is TaskField.TextField -> WarningBox(padding, field.errorMessages) {
            // A read-only text field uses the outlined read-only box with no click and an ignored
            // change callback, so the value is visible but cannot be edited. A null value shows as
            // empty.
            if (field.readOnly) {
                ReadonlyOutlinedTextField(
                    value = field.value.orEmpty(),
                    onValueChange = {},
                    modifier = padding,
                    onClick = null,
                    label = { Text(field.label) },
                )
            } else {
                // Editable text is capped at maxLength and marked in error whenever the field has
                // error messages. Each change is sent together with the field's key so the handler
                // knows which field changed.
                TextFieldView(
                    modifier = padding,
                    label = { Text(field.label) },
                    isError = field.errorMessages.isNotEmpty(),
                    currentValue = field.value,
                    limit = field.maxLength,
                    onValueChanged = { onAction(TaskFieldAction.ChangeText(field.key, it)) },
                )
            }
        }
        is TaskField.DateField -> DatePickerListItem(
            title = field.label,
            date = field.value,
            errorMessages = field.errorMessages,
            onSelectDate = { onUiAction(TaskFieldUiAction.SelectDate(field)) },
        )
        is TaskField.ScoreYesNoField -> ScoreItem(
            options = listOf(true to stringResource(R.string.score_yes), false to stringResource(R.string.score_no)),
            value = field.value,
            isNotApplicable = field.valueIsNotApplicable,
            errors = field.errors,
            onScore = { onAction(ScoreFieldAction.ChangeYesNoScore(it)) },
            onAction = onAction,
        )
        is TaskField.ScoreField -> ScoreItem(
            options = (1..5).map { it to it.toString() },
            value = field.value,
            isNotApplicable = field.valueIsNotApplicable,
            errors = field.errors,
            onScore = { onAction(ScoreFieldAction.ChangeScore(it)) },
            onAction = onAction,
        )
        is TaskField.RadioButtonField<*> -> WarningBox(padding, field.errorMessages) {
            Column {
                Text(field.label, padding, style = SafeViewTheme.typography.subtitle1)
                // Each option is one selectable row, selected when it equals the field's value, so
                // a null value selects none. A read-only field disables every row.
                field.options.forEach { option ->
                    Row(
                        Modifier.selectable(
                            selected = option == field.value,
                            enabled = !field.readOnly,
                            onClick = { onAction(TaskFieldAction.ChangeEnum(field.key, option)) },
                        ).then(padding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The radio button has no click of its own, so a tap is handled once, by
                        // the row's selectable modifier.
                        RadioButton(selected = option == field.value, onClick = null, enabled = !field.readOnly)
                        Text(option.displayable, Modifier.padding(start = 16.dp))
                    }
                }
            }
        }
        is TaskField.DropdownField<*> -> DropdownListItem(
            field.label, field.value, field.options, !field.readOnly, field.errorMessages,
        ) { onAction(TaskFieldAction.ChangeEnum(field.key, it)) }
        is TaskField.DictionaryField<*> -> {
            // The caller supplies the options. Null means they are not known, which sends the user
            // to a separate dictionary screen instead.
            val options = dictionaryOptions(field.key)
            val key = field.key
            // Picking in place needs both known options and a database-backed key, because
            // ChangeDictionaryValue takes a DbDictionaryFieldKey. Any other key falls back to the
            // dictionary screen even when options exist.
            if (options != null && key is DbDictionaryFieldKey) {
                DropdownListItem(field.label, field.value, options, !field.readOnly, field.errorMessages) {
                    onAction(TaskFieldAction.ChangeDictionaryValue(key, it))
                }
            } else {
                // The cast only narrows the star-projected type so the field can be carried by
                // SelectFromDictionary. Generic types are erased, so nothing is checked at run
                // time.
                @Suppress("UNCHECKED_CAST")
                val dictionaryField = field as TaskField.DictionaryField<Displayable>
                // With an empty options list the item never expands. A tap calls onOpen instead,
                // so onSelect is never reached.
                DropdownListItem(
                    field.label, field.value, emptyList(), !field.readOnly, field.errorMessages,
                    onOpen = { onUiAction(TaskFieldUiAction.SelectFromDictionary(dictionaryField)) },
                    onSelect = {},
                )
            }
        }
        is TaskField.VisualEvidenceField -> Unit
    }
}

/**
 * The score buttons, the chosen one filled, and the not applicable switch.
 */
@Composable
private fun <T> ScoreItem(
    options: List<Pair<T, String>>,
    value: T?,
    isNotApplicable: Boolean,
    errors: List<String>,
    onScore: (T) -> Unit,
    onAction: (TaskFieldAction) -> Unit,
) {
    WarningBox(Modifier.padding(horizontal = 16.dp), errors) {
        Column {
            Text(stringResource(R.string.score), Modifier.padding(horizontal = 16.dp), style = SafeViewTheme.typography.subtitle1)
            Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the chosen option is a filled button, and none is filled while not
                // applicable is on, even if a value is kept. For example, value 3 with not
                // applicable off fills the button labelled 3.
                options.forEach { (option, label) ->
                    if (!isNotApplicable && option == value) {
                        Button(onClick = { onScore(option) }) { Text(label) }
                    } else {
                        OutlinedButton(onClick = { onScore(option) }) { Text(label) }
                    }
                }
            }
            // The switch reports through onAction rather than onScore, so the same switch serves
            // both yes/no scores and 1 to 5 scores.
            SwitchListItem(stringResource(R.string.not_applicable), isNotApplicable) {
                onAction(ScoreFieldAction.ChangeNotApplicable(it))
            }
        }
    }
}

/**
 * A field whose value is picked from [options] listed under it when it is tapped; with no options,
 * [onOpen] is called instead so the caller can show its own picker.
 */
@Composable
private fun DropdownListItem(
    label: String,
    value: Displayable?,
    options: List<Displayable>,
    enabled: Boolean,
    errors: List<String>,
    onOpen: (() -> Unit)? = null,
    onSelect: (Displayable) -> Unit,
) {
    // The open state survives recomposition but not a configuration change, because it uses
    // remember rather than rememberSaveable.
    var expanded by remember { mutableStateOf(false) }
    WarningBox(Modifier.padding(horizontal = 16.dp), errors) {
        Column {
            // A disabled item gets no click modifier at all. An enabled one either calls onOpen,
            // when given, or toggles the inline list, never both.
            SVListItem(
                modifier = if (enabled) Modifier.clickable { if (onOpen != null) onOpen() else expanded = !expanded } else Modifier,
                secondaryText = value?.let { { Text(it.displayable) } },
                text = { Text(label) },
            )
            // Options are drawn inline under the item and indented, not in a popup menu.
            if (expanded) {
                options.forEach { option ->
                    SVListItem(
                        modifier = Modifier.clickable {
                            // The list closes before the choice is reported, so the item is
                            // already collapsed when the new value comes back.
                            expanded = false
                            onSelect(option)
                        }.padding(start = 16.dp),
                        text = { Text(option.displayable) },
                    )
                }
            }
        }
    }
}
