/*
 * Both public methods go through logTaskEvent. It writes a debug line, builds the event parameters
 * from the task's id and type name, and adds the user id when someone is signed in. It then passes
 * the event to CoreMetrics.
 */
package com.bradador.safeview.interactor.analytics

import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.metrics.CoreMetrics
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

/**
 * Records when the person opens and closes a task screen.
 */
class AnalyticsInteractor @Inject constructor(
    private val logger: Logger,
    private val coreMetrics: CoreMetrics,
    private val userRepository: UserRepository,
) {
    suspend fun logTaskOpened(task: TaskDefinition) = logTaskEvent("task_opened", task)

    suspend fun logTaskClosed(task: TaskDefinition) = logTaskEvent("task_closed", task)

    private suspend fun logTaskEvent(name: String, task: TaskDefinition) {
        logger.debug { "$name ${task.id}" }
        val params = mutableMapOf("task_id" to task.id, "task_type" to task.type.name)
        // firstOrNull reads only the current stored user. With nobody signed in, the event is
        // still sent, just without user_id.
        userRepository.getCurrentUser().firstOrNull()?.let { params["user_id"] = it.id }
        coreMetrics.logEvent(name, params)
    }
}
