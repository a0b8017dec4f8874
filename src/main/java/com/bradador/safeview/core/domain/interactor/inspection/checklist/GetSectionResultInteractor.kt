/*
 * Streams one checklist section by id and fails the flow instead of emitting null when the section
 * is missing.
 */
package com.bradador.safeview.core.domain.interactor.inspection.checklist

import com.bradador.safeview.core.data.ChecklistRepository
import com.bradador.safeview.model.vir.ChecklistSection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Deprecated("")
class GetSectionResultInteractor @Inject constructor(
    private val repository: ChecklistRepository
) {
    operator fun invoke(sectionId: String): Flow<ChecklistSection> {
        // Equal values are collapsed before the null check. The first null to reach map throws
        // IllegalArgumentException with the section id in its message, which ends the flow for the
        // collector.
        return repository
            .getChecklistSection(sectionId)
            .distinctUntilChanged()
            .map { requireNotNull(it) { "Cannot find section by selected id $sectionId" } }
    }
}
