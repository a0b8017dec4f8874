/*
 * Passes the task id to TaskRepository.getNextTask and returns that flow unchanged, holding only
 * the injected repository.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.TaskRepository
import javax.inject.Inject

class GetNextTaskInteractorImpl2 @Inject constructor(
    private val taskRepository: TaskRepository
) : GetNextTaskInteractor2 {

    override fun invoke(taskId: String) =
        taskRepository.getNextTask(taskId)
}
