/*
 * Draws the record screen from an Lce: a progress indicator while loading, the error message on
 * failure, and on success a lazy list of the task's question followed by one row per result
 * template. Each row's kind follows the template's result type. Text changes go straight to
 * actioner as ChangeText, while date and time taps call back to the host, which shows the pickers.
 * The title shows the record number only once data has loaded.
 */
package com.bradador.safeview.ui.general.record

import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.component.SafeViewScaffold
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.DateListItem
import com.bradador.safeview.ui.common.compose.DateTimeListItem
import com.bradador.safeview.ui.common.compose.QuestionListItem
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.compose.TextFieldListItem
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.general.task.displayableValue
import kotlinx.datetime.LocalDateTime

/**
 * A record's fields in the task's order. Text, date and date-time fields are edited here; the
 * others show their value.
 */
@Composable
fun RecordScreen(
    lce: Lce<RecordUiState>,
    onBack: () -> Unit,
    onPickDate: (TaskResultTemplate) -> Unit,
    onPickTime: (TaskResultTemplate, LocalDateTime) -> Unit,
    actioner: (RecordUiAction) -> Unit,
) = SafeViewScaffold(topBar = {
    InsetAwareTopAppBar(
        title = {
            if (lce is Lce.Success) Text(text = stringResource(R.string.general_record_number, lce.data.record.recordId))
        },
        navigationIcon = { BackButton(onClick = onBack) },
    )
}) {
    when (lce) {
        is Lce.Success -> InsetAwareLazyColumn {
            val state = lce.data
            // The question row comes first, so the list is never empty even when the task has no
            // templates.
            item { QuestionListItem(question = state.task.definition.question) }
            // Rows follow the task's templates rather than the record's results, so a field with
            // no stored result still appears, with a null value.
            items(state.task.templates) { template ->
                val result = state.record.templatesWithResults[template]
                // Text, Date and DateTime fields are editable. Any other type gets a read-only row
                // whose second line shows displayableValue(), or has no second line when there is
                // no result or no displayable value.
                when (template.resultType) {
                    // A null template name becomes an empty label here, while the date rows below
                    // receive the name as it is.
                    TaskResultType.Text -> TextFieldListItem(
                        label = template.name ?: "",
                        value = result?.text,
                        limit = state.fieldsConstraints.textFieldLimit,
                    ) { actioner(RecordUiAction.ChangeText(template, it)) }
                    TaskResultType.Date -> DateListItem(label = template.name, value = result?.date) {
                        onPickDate(template)
                    }
                    TaskResultType.DateTime -> DateTimeListItem(
                        label = template.name,
                        value = result?.dateTime,
                        dateAction = { onPickDate(template) },
                        timeAction = { onPickTime(template, it) },
                    )
                    else -> SVListItem(
                        secondaryText = result?.displayableValue()?.let { { Text(text = it) } },
                        text = { Text(text = template.name ?: "") },
                    )
                }
            }
        }
        is Lce.Error -> CenterErrorText(errorText = lce.message)
        Lce.Loading -> CenterProgressIndicator()
    }
}
