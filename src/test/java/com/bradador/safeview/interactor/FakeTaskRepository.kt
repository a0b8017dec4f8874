package com.bradador.safeview.interactor

import com.bradador.safeview.data.inspection.task.CertificateTask2
import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.data.inspection.task.TaskRepository
import com.bradador.safeview.data.inspection.task.TaskResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Stands in for the task repository, whose implementation is not in the build yet: it keeps the task
 * results, completion flags and certificate tasks written to it, and builds the general task from what
 * it holds with [buildGeneralTask]. Other members are not used by the tests.
 */
class FakeTaskRepository(
    private val buildGeneralTask: FakeTaskRepository.() -> GeneralTask = { TODO() },
) : TaskRepository {
    // Kept in insertion order. Insert appends without checking ids, so inserting the same id twice
    // leaves both entries.
    val results = mutableListOf<TaskResult>()
    // Keyed by task id, and the last write wins. A builder can read this map so that a rebuilt
    // task shows the completion flag the interactor set.
    val completed = mutableMapOf<String, Boolean>()
    val certificateTasks = mutableListOf<CertificateTask2>()

    // Evaluated on every read, so each access rebuilds the task from the current results and
    // flags.
    val generalTask: GeneralTask get() = buildGeneralTask()

    override suspend fun insertTaskResult(vararg taskResults: TaskResult) {
        results += taskResults
    }

    override suspend fun updateTaskResult(vararg taskResults: TaskResult) {
        // Each update replaces every stored result with the same id in place, keeping its
        // position. An update whose id is not stored is dropped, not added.
        taskResults.forEach { updated -> results.replaceAll { if (it.id == updated.id) updated else it } }
    }

    override suspend fun deleteTaskResult(vararg taskResultIds: String) {
        // Removes every result whose id is among those given. Unknown ids are ignored.
        results.removeAll { it.id in taskResultIds }
    }

    // Only records the flag. Nothing is recomputed here.
    override suspend fun updateIsCompleted(taskId: String, isCompleted: Boolean) {
        completed[taskId] = isCompleted
    }

    // The taskId is ignored. The flow emits one snapshot built when this is called, so later
    // writes are not emitted.
    override fun getGeneralTask(taskId: String): Flow<GeneralTask> = flowOf(generalTask)

    override suspend fun updateCertificateTask(task: CertificateTask2) {
        // Appended rather than replaced, so the list holds every saved version in order and the
        // last one is the newest.
        certificateTasks += task
    }

    // These throw NotImplementedError if a test reaches them.
    override fun getFormTasks(formId: String): Flow<List<TaskDefinition>> = TODO()
    override fun getSectionTasks(sectionId: String, subsection: String?): Flow<List<TaskDefinition>> = TODO()
    override suspend fun getTaskByChecklistTask(checklistTaskId: String): TaskDefinition = TODO()
    override fun defectsCount(sectionId: String, subsection: String?): Flow<Int> = TODO()
    override fun getNextTask(taskId: String): Flow<TaskDefinition> = TODO()
    override fun getCertificateTask(taskId: String): Flow<CertificateTask2> = TODO()
    override suspend fun updateChecklistTask(task: ChecklistTask2) = TODO()
    override fun getChecklistTask(taskId: String): Flow<ChecklistTask2> = TODO()
}
