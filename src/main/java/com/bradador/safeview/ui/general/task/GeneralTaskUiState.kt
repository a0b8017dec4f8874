package com.bradador.safeview.ui.general.task

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.interactor.task.general.GeneralTaskFieldsConstraints
import com.bradador.safeview.interactor.task.general.GeneralTaskValidation

/**
 * A general task as shown, with the checks it fails and the input limits of its fields.
 */
data class GeneralTaskUiState(
    val task: GeneralTask,
    val filledResults: List<GeneralTaskValidation>,
    val constraints: GeneralTaskFieldsConstraints,
)
