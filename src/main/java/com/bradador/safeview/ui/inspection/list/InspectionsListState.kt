package com.bradador.safeview.ui.inspection.list

import com.bradador.safeview.interactor.inspection.InspectionWithFormsStatus
import com.bradador.safeview.model.audit.Inspection2

/**
 * The inspections on this device, and those whose download is under way.
 */
data class InspectionsListState(
    val completedInspections: List<InspectionWithFormsStatus>,
    val loadingInspections: List<Inspection2>,
)
