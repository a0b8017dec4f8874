package com.bradador.safeview.ui.general.record

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.interactor.task.general.GeneralTaskFieldsConstraints

/**
 * One record of a record task, with the input limits of its fields.
 */
data class RecordUiState(
    val task: GeneralTask.RecordTask,
    val record: GeneralTask.Record,
    val fieldsConstraints: GeneralTaskFieldsConstraints,
)
