/*
 * Streams one checklist task by id from the repository. A missing task is passed through as null,
 * and consecutive equal values are skipped.
 */
package com.bradador.safeview.core.domain.interactor.inspection.checklist

import com.bradador.safeview.core.data.ChecklistRepository
import com.bradador.safeview.model.vir.ChecklistTask
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Deprecated("")
class GetTaskResultInteractor @Inject constructor(
    private val repository: ChecklistRepository
) {
    operator fun invoke(taskResultId: String): Flow<ChecklistTask?> {
        // Unlike the section lookup, absence is not an error here. For example, the sequence null,
        // null, task reaches the collector as null, then task.
        return repository
            .getChecklistTask(taskResultId)
            .distinctUntilChanged()
    }
}
