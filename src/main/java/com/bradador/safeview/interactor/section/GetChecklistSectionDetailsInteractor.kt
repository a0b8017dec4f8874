/*
 * Contract for streaming a checklist section, or one of its subsections.
 */
package com.bradador.safeview.interactor.section

import kotlinx.coroutines.flow.Flow

interface GetChecklistSectionDetailsInteractor {
    operator fun invoke(sectionId: String): Flow<ChecklistSection>

    operator fun invoke(sectionId: String, subsection: String): Flow<ChecklistSubsection>
}
