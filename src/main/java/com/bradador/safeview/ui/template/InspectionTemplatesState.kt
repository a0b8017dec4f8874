package com.bradador.safeview.ui.template

import com.bradador.safeview.interactor.template.InspectionTemplateInfo
import com.bradador.safeview.model.audit.OperationProgress

/**
 * The templates an inspection can be created from, and how far their sync has come.
 */
data class InspectionTemplatesState(
    val templates: List<InspectionTemplateInfo>,
    val progress: OperationProgress,
) {
    companion object {
        val INITIAL = InspectionTemplatesState(listOf(), OperationProgress.indeterminate)
    }
}
