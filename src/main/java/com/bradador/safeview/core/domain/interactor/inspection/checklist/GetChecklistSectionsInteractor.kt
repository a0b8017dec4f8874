/*
 * Streams the checklist sections of one inspection from the repository as a Flow, dropping any
 * emission equal to the one before it.
 */
package com.bradador.safeview.core.domain.interactor.inspection.checklist

import com.bradador.safeview.core.data.ChecklistRepository
import com.bradador.safeview.model.vir.ChecklistSection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Deprecated(message = "")
class GetChecklistSectionsInteractor @Inject constructor(
    private val repository: ChecklistRepository
) {
    operator fun invoke(inspectionId: String): Flow<List<ChecklistSection>> {
        // distinctUntilChanged compares lists by equals. For example, if [A, B] is emitted twice
        // in a row, the second is dropped even when it is a new list instance.
        return repository
            .getChecklistSections(inspectionId)
            .distinctUntilChanged()
    }
}
