package com.bradador.safeview.ui.general.record

import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * The edits of a record's fields, each stored by the view model.
 */
sealed class RecordUiAction {
    data class ChangeText(val template: TaskResultTemplate, val text: String?) : RecordUiAction()
    data class ChangeDate(val template: TaskResultTemplate, val date: LocalDate?) : RecordUiAction()
    data class ChangeDateTime(val template: TaskResultTemplate, val dateTime: LocalDateTime?) : RecordUiAction()
}
