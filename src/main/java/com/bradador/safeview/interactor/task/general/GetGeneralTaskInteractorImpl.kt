/*
 * Implements the single-task lookup by passing the id straight to the task repository, so its
 * emissions, nulls and completion reach callers unchanged.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGeneralTaskInteractorImpl @Inject constructor(
    private val taskRepository: TaskRepository
) : GetGeneralTaskInteractor {
    override fun invoke(taskId: String): Flow<GeneralTask?> =
        taskRepository.getGeneralTask(taskId)
}
