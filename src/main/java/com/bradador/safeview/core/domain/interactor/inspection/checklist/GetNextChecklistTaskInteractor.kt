/*
 * Follows one checklist task by id and maps it to the task the repository reports as next after
 * it. A new value is emitted only when the next task's id changes.
 */
package com.bradador.safeview.core.domain.interactor.inspection.checklist

import com.bradador.safeview.core.data.ChecklistRepository
import com.bradador.safeview.model.vir.ChecklistTask
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

@Deprecated("")
class GetNextChecklistTaskInteractor @Inject constructor(
    private val repository: ChecklistRepository
) {
    operator fun invoke(taskId: String): Flow<ChecklistTask?> {
        // Null emissions of the current task are skipped. Updates that keep the same task id do
        // not restart the inner query. A new id makes flatMapLatest cancel the previous
        // getNextTask flow. The last id filter drops repeated next tasks, including repeated
        // nulls.
        return repository
            .getChecklistTask(taskId)
            .filterNotNull()
            .distinctUntilChangedBy { it.id }
            .flatMapLatest { repository.getNextTask(it) }
            .distinctUntilChangedBy { it?.id }
    }

}
