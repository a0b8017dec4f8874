/*
 * Draws the defect details screen: a top bar, then a spinner, an error text, or a list with one
 * row per task field of the loaded state. Each field type gets its own editor. Edits become
 * TaskFieldAction values for the caller, while pickers and navigation go out as TaskFieldUiAction.
 * One bottom sheet, opened from the photos field, offers the camera or the gallery. Dictionary
 * fields other than the PSC code are typed as text: dictionaryText turns the value into text, and
 * dictionaryValue turns the text back into a dictionary object.
 */
package com.bradador.safeview.ui.defect.defectdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.inspection.task.field.DbDictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.EnumFieldKey
import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.VisualEvidenceFieldAction
import com.bradador.safeview.ui.common.TextFieldView
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.AddAPhotoButton
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.DatePickerListItem
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.PhotoAttachmentListItem
import com.bradador.safeview.ui.common.compose.ReadonlyOutlinedTextField
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.compose.TakePictureBottomSheet
import com.bradador.safeview.ui.common.compose.TaskFieldUiAction
import com.bradador.safeview.ui.common.compose.WarningBox
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.util.Displayable
import kotlinx.coroutines.launch

/**
 * Field edits go out through [onAction]; pickers the fragment opens through [onUiAction]. The add
 * photo sheet takes a picture through [TaskFieldUiAction.AddPhotoClick] or picks one from the
 * gallery through [onChooseFromGallery].
 */
@Composable
fun DefectDetailsScreen(
    lce: Lce<DefectDetailsUiState>,
    onBack: () -> Unit,
    onUiAction: (TaskFieldUiAction) -> Unit,
    onChooseFromGallery: () -> Unit,
    onAction: (TaskFieldAction) -> Unit,
) {
    // Starts hidden and is shown only from the photos field's add button. The sheet content is
    // handed this same state and scope.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // show() suspends while the sheet animates, so a click launches it in this scope, which lives
    // as long as the screen stays composed.
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            TakePictureBottomSheet(
                sheetState,
                coroutineScope,
                { onUiAction(TaskFieldUiAction.AddPhotoClick) },
                onChooseFromGallery,
            )
        }
    ) {
        Scaffold(
            topBar = {
                InsetAwareTopAppBar(
                    title = { Text("Defect") },
                    navigationIcon = { BackButton(onBack) },
                )
            }
        ) {
            when (lce) {
                is Lce.Error -> CenterErrorText(lce.message)
                Lce.Loading -> CenterProgressIndicator()
                is Lce.Success -> InsetAwareLazyColumn {
                    // Rows are keyed by the field key's stringKey, so each key must be unique
                    // within the list. The key keeps a row's editor state with its field when the
                    // list changes.
                    items(lce.data.fields, key = { it.key.stringKey }) { field ->
                        DefectField(field, onUiAction, onAction) { coroutineScope.launch { sheetState.show() } }
                    }
                }
            }
        }
    }
}

/**
 * Picks the editor for one field from its type. Text edits send ChangeText on every change, and
 * option rows send ChangeEnum with the picked option. Dates and the PSC code go through onUiAction
 * because the fragment opens their pickers.
 */
@Composable
private fun DefectField(
    field: TaskField,
    onUiAction: (TaskFieldUiAction) -> Unit,
    onAction: (TaskFieldAction) -> Unit,
    onAddPhoto: () -> Unit,
) {
    when (field) {
        is TaskField.TextField -> ErrorsBox(field.errorMessages) {
            DefectTextField(field.label, field.value, field.maxLength, field.readOnly) {
                onAction(TaskFieldAction.ChangeText(field.key, it))
            }
        }

        is TaskField.DateField -> DatePickerListItem(field.label, field.value, field.errorMessages) {
            // The date picker is shown by the fragment, which sends ChangeDate back under this
            // field's key.
            onUiAction(TaskFieldUiAction.SelectDate(field))
        }

        is TaskField.RadioButtonField<*> -> OptionsField(field.label, field.value, field.options, field.readOnly, field.errorMessages) {
            // Radio and dropdown fields are drawn the same way, as a radio list.
            onAction(TaskFieldAction.ChangeEnum(field.key, it))
        }

        is TaskField.DropdownField<*> -> OptionsField(field.label, field.value, field.options, field.readOnly, field.errorMessages) {
            onAction(TaskFieldAction.ChangeEnum(field.key, it))
        }

        is TaskField.DictionaryField<*> -> ErrorsBox(field.errorMessages) {
            // Only the PSC code is shown as a list item that sends SelectFromDictionary. When it
            // is read-only, it gets no click handler at all.
            if (field.key == DbDictionaryFieldKey.PscCodeKey) {
                // The PSC code is picked on its own screen.
                SVListItem(
                    modifier = if (field.readOnly) Modifier else Modifier.clickable {
                        onUiAction(TaskFieldUiAction.SelectFromDictionary(field))
                    },
                    secondaryText = { Text(field.value?.displayable ?: "Not selected") },
                    text = { Text(field.label) },
                )
            } else {
                // The other dictionaries are entered in place.
                DefectTextField(field.label, dictionaryText(field.value), null, field.readOnly) { text ->
                    dictionaryValue(field.key, text.trim())?.let {
                        // The cast holds because dictionaryValue returns non-null only for three
                        // DbDictionaryFieldKey keys. For example, typing "  Deck " in the
                        // department field trims to "Deck" and sends Department("Deck"). Clearing
                        // the field, or typing only spaces, gives an empty string, then null, and
                        // no action is sent, so the stored value stays as it was.
                        onAction(TaskFieldAction.ChangeDictionaryValue(field.key as DbDictionaryFieldKey, it))
                    }
                }
            }
        }

        is TaskField.VisualEvidenceField -> Column {
            ListHeader("Photos")
            // Each attachment is keyed by its id, so any state its row keeps stays with that photo
            // when another photo is removed.
            field.attachments.forEach { attachment ->
                key(attachment.id) {
                    // Download, delete and description edits each carry the attachment they act
                    // on, and the field's maxDescriptionLength is the description's limit.
                    PhotoAttachmentListItem(
                        modifier = Modifier.padding(start = 16.dp),
                        attachment = attachment,
                        limit = field.maxDescriptionLength,
                        onDownloadClick = { onAction(VisualEvidenceFieldAction.DownloadPhoto(attachment)) },
                        onDeleteClick = { onAction(VisualEvidenceFieldAction.DeletePhoto(attachment)) },
                        onDescriptionChanged = { onAction(VisualEvidenceFieldAction.ChangeDescription(attachment, it)) },
                    )
                }
            }
            // Opens the bottom sheet rather than the camera, so the camera or gallery choice is
            // made there.
            AddAPhotoButton(onAddPhoto, modifier = Modifier.padding(16.dp))
        }

        is TaskField.InfoField -> Text(field.value, Modifier.padding(16.dp))

        // Defects have no score fields.
        is TaskField.ScoreField, is TaskField.ScoreYesNoField -> Unit
    }
}

/**
 * Indents the field like the other rows and shows its error messages around it.
 */
@Composable
private fun ErrorsBox(errorMessages: List<String>, content: @Composable () -> Unit) =
    WarningBox(modifier = Modifier.padding(horizontal = 16.dp), errorMessages = errorMessages, content = content)

/**
 * A read-only field shows the value, or an empty string for null, and ignores changes. An editable
 * one passes its limit on; dictionary fields pass null as the limit.
 */
@Composable
private fun DefectTextField(label: String, value: String?, limit: Int?, readOnly: Boolean, onValueChanged: (String) -> Unit) {
    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    if (readOnly) {
        ReadonlyOutlinedTextField(value = value ?: "", onValueChange = {}, modifier = modifier, onClick = null, label = { Text(label) })
    } else {
        TextFieldView(modifier = modifier, label = { Text(label) }, currentValue = value, limit = limit, onValueChanged = onValueChanged)
    }
}

/**
 * The whole row is the click target, which is why the radio button has no onClick of its own. A
 * null value leaves every option unselected. Read-only disables every row, so onSelect cannot
 * fire.
 */
@Composable
private fun <T : Displayable> OptionsField(
    label: String,
    value: T?,
    options: List<T>,
    readOnly: Boolean,
    errorMessages: List<String>,
    onSelect: (T) -> Unit,
) = ErrorsBox(errorMessages) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(label, Modifier.padding(horizontal = 16.dp))
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .selectable(selected = option == value, enabled = !readOnly) { onSelect(option) }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = option == value, onClick = null, enabled = !readOnly)
                Text(option.displayable)
            }
        }
    }
}

/**
 * The text a dictionary value is entered as: a QHSE code by its code, the others by their name.
 */
private fun dictionaryText(value: Displayable?): String? = when (value) {
    is QhseCode -> value.code
    else -> value?.displayable
}

/**
 * Turns trimmed text back into a value for the three keys typed in place; empty text and any other
 * key give null, which the caller treats as no change. A QHSE code is rebuilt from the typed code
 * with an empty description.
 */
private fun dictionaryValue(key: Any, text: String): Any? = when {
    text.isEmpty() -> null
    key == DbDictionaryFieldKey.QhseCodeKey -> QhseCode(code = text, description = "")
    key == DbDictionaryFieldKey.DepartmentKey -> Department(text)
    key == DbDictionaryFieldKey.EvidenceRequiredKey -> EvidenceRequired(text)
    else -> null
}
