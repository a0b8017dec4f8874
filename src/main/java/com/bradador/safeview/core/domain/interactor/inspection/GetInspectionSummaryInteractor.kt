/*
 * Builds a live summary of an inspection for its details view. Each inspection emission is
 * switched into a combination of its checklist sections, certificate sections and vessel. Every
 * combined emission yields completion flags for the general, checklist and certificate sections.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.CertificateRepository
import com.bradador.safeview.core.data.ChecklistRepository
import com.bradador.safeview.core.data.InspectionRepository
import com.bradador.safeview.core.domain.interactor.inspection.validation.GeneralSectionValidationInteractor
import com.bradador.safeview.data.vessel.VesselRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

@Deprecated("")
class GetInspectionSummaryInteractor @Inject constructor(
    private val inspectionRepository: InspectionRepository,
    private val checklistRepository: ChecklistRepository,
    private val certificateRepository: CertificateRepository,
    private val vesselRepository: VesselRepository
) {
    /**
     * The general section counts as complete when this validator returns an empty result for the
     * inspection.
     */
    private val generalValidator = GeneralSectionValidationInteractor()

    operator fun invoke(inspectionId: String): Flow<InspectionSummary> =
        inspectionRepository.getInspection(inspectionId)
            .flatMapLatest { inspection ->
                combine(
                    checklistRepository.getChecklistSections(inspectionId),
                    certificateRepository.getCertificateSections(inspectionId),
                    vesselRepository.getVesselById(inspection.vesselId)
                ) { checklistSections, certificateSections, vessel ->
                    checkNotNull(vessel) { "Cannot get vessel for inspection $inspectionId" }
                    InspectionSummary(
                        inspection = inspection,
                        vessel = vessel,
                        isGeneralSectionCompleted = generalValidator(inspection).isEmpty(),
                        isChecklistSectionCompleted = checklistSections.all { section -> section.tasks.all { it.isCompleted } },
                        isCertificateSectionCompleted = certificateSections.all { section -> section.tasks.all { it.isCompleted } }
                    )
                }
            }
}
