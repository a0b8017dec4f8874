package com.bradador.safeview.ui.defect.defectdetails

import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.interactor.defect.DefectDetails

/**
 * The defect and the fields built from it.
 */
data class DefectDetailsUiState(
    val defectDetails: DefectDetails,
    val fields: List<TaskField>,
)
