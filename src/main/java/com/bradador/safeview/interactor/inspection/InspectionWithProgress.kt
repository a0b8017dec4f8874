package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.OperationProgress

/**
 * An inspection with each of its forms and the share of the form's tasks that are completed.
 */
data class InspectionWithProgress(
    val inspection: FullInspection,
    val forms: List<FormProgress>,
) {
    data class FormProgress(
        val form: Form,
        val progress: OperationProgress,
    )
}
