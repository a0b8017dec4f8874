/*
 * Declares the storage operations for inspection tasks. Reads return Flows: task lists, single
 * general, certificate or checklist tasks, and defect counts. Writes are suspend calls for
 * completion flags, certificate and checklist tasks, and vararg insert, update and delete of task
 * results. Subsection filters default to null.
 */
package com.bradador.safeview.data.inspection.task

import kotlinx.coroutines.flow.Flow

interface TaskRepository {

    fun getFormTasks(formId: String): Flow<List<TaskDefinition>>

    fun getSectionTasks(sectionId: String, subsection: String? = null): Flow<List<TaskDefinition>>

    suspend fun getTaskByChecklistTask(checklistTaskId: String): TaskDefinition

    suspend fun updateIsCompleted(taskId: String, isCompleted: Boolean)

    fun defectsCount(sectionId: String, subsection: String? = null): Flow<Int>

    /**
     * The nullable element lets the flow emit null when no task follows the given one.
     */
    fun getNextTask(taskId: String): Flow<TaskDefinition?>

    fun getGeneralTask(taskId: String): Flow<GeneralTask>

    suspend fun updateCertificateTask(task: CertificateTask2)

    fun getCertificateTask(taskId: String): Flow<CertificateTask2>

    suspend fun updateChecklistTask(task: ChecklistTask2)

    fun getChecklistTask(taskId: String): Flow<ChecklistTask2>

    suspend fun insertTaskResult(vararg taskResults: TaskResult)

    suspend fun updateTaskResult(vararg taskResults: TaskResult)

    suspend fun deleteTaskResult(vararg taskResultIds: String)
}
