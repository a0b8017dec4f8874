package com.bradador.safeview.ui.checklist.task

import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.field.TaskField

/**
 * The task, the fields to show for it, and the QHSE codes a QHSE field is picked from.
 */
data class ChecklistTaskUiState(
    val task: ChecklistTask2,
    val fields: List<TaskField>,
    val qhseCodes: List<QhseCode>,
)
