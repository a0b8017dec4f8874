/*
 * Builds non-conformity details as flows by joining each non-conformity with its evidence images
 * and, for section ones, with the section's defects. A list fans out into one detail flow per item
 * and combines them. flatMapLatest restarts that fan-out whenever the repository emits a new list
 * and drops the inner flows of the old one.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.defect.DefectRepository
import com.bradador.safeview.data.inspection.nonconformity.NonConformity
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
import com.bradador.safeview.model.audit.DefectCategory2
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * A section's non-conformity comes with the section's non-conformity and observation defects; a
 * custom one with its evidence only.
 */
class GetNonConformityInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val nonConformityRepository: NonConformityRepository,
    private val defectRepository: DefectRepository,
) : GetNonConformityInteractor {

    override fun getNonConformityList(inspectionId: String): Flow<List<NonConformityDetails>> =
        nonConformityRepository.getNonConformityList(inspectionId).flatMapLatest { nonConformities ->
            logger.debug { "${nonConformities.size} non-conformities of inspection $inspectionId" }
            // combine over an empty list of flows would not emit an empty list, so that case is
            // answered directly with flowOf(emptyList()).
            if (nonConformities.isEmpty()) return@flatMapLatest flowOf(emptyList())
            // The combined list keeps the repository's order. It first emits once every item's
            // flow has emitted, then again whenever any of those flows changes.
            combine(nonConformities.map(::detailsOf)) { it.toList() }
        }

    override fun getNonConformity(nonConformityId: String): Flow<NonConformityDetails?> =
        nonConformityRepository.getNonConformity(nonConformityId).flatMapLatest(::detailsOf)

    private fun detailsOf(nonConformity: NonConformity): Flow<NonConformityDetails> {
        val evidence = nonConformityRepository.getNonConformityImagesList(nonConformity.id)
        val sectionId = nonConformity.sectionId
            ?: return evidence.map { NonConformityDetails.CustomNonConformity(nonConformity, it) }
        // Only defects in the NonConformity and Observation categories are requested. For example,
        // a section with one defect of each of those categories plus one defect of another
        // category yields two defects.
        val defects = defectRepository.getSectionDefects(
            sectionId,
            listOf(DefectCategory2.NonConformity, DefectCategory2.Observation),
        )
        // combine emits only after both the evidence flow and the defect flow have emitted at
        // least once.
        return evidence.combine(defects) { images, sectionDefects ->
            NonConformityDetails.SectionNonConformity(nonConformity, images, sectionDefects)
        }
    }
}
