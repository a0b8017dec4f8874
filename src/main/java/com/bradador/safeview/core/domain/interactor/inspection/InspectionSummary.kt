/*
 * Bundles an inspection, its vessel and completion flags for the general, checklist and
 * certificate sections; the type is marked deprecated.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.model.vir.Inspection

@Deprecated("")
data class InspectionSummary(
    val inspection: Inspection,
    val vessel: Vessel,
    val isGeneralSectionCompleted: Boolean,
    val isChecklistSectionCompleted: Boolean,
    val isCertificateSectionCompleted: Boolean
)
