/*
 * Writes user edits to general inspection tasks through the repository and keeps each task's
 * completion flag in step with them. Each method that changes data inserts, updates or deletes
 * task results and then calls updateIsCompleted. That method re-reads the task from the
 * repository, runs the validator on it and writes the flag only if it changed. Record tasks group
 * their results by a numeric recordId: a new record takes the number after the last one, and
 * deleting a record moves every later record down by one.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.GeneralTask.InstructionTask
import com.bradador.safeview.data.inspection.task.GeneralTask.ListTask
import com.bradador.safeview.data.inspection.task.GeneralTask.Record
import com.bradador.safeview.data.inspection.task.GeneralTask.RecordTask
import com.bradador.safeview.data.inspection.task.GeneralTask.SimpleTask
import com.bradador.safeview.data.inspection.task.TaskRepository
import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.vessel.Vessel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class EditGeneralTaskInteractorImpl @Inject constructor(
    private val taskRepository: TaskRepository
) : EditGeneralTaskInteractor {

    /**
     * The task counts as complete when the validator returns an empty result.
     */
    private val validator = GeneralTaskValidator()

    override fun getFieldsConstraints(): GeneralTaskFieldsConstraints = GeneralTaskFieldsConstraints(
        textFieldLimit = EditGeneralTaskInteractor.textFieldLimit,
        numberFieldLimit = EditGeneralTaskInteractor.numberFieldLimit
    )

    /**
     * Instruction tasks skip validation, so reading one sets the completed flag straight to true.
     */
    override suspend fun markAsRead(task: InstructionTask) {
        taskRepository.updateIsCompleted(task.definition.id, true)
    }

    override suspend fun modifySimpleTaskResult(
        task: SimpleTask, template: TaskResultTemplate,
        text: String?, int: Int?, dateTime: LocalDateTime?, date: LocalDate?,
        crew: String?, port: Port?, boolean: Boolean?, vessel: Vessel?, decimal: Double?,
    ) {
        // A missing entry means nothing is stored for this template yet, so a new result with a
        // random id is inserted. Otherwise the existing result is copied, which keeps its id,
        // section and recordId. Passing null for a value clears that field.
        val taskResult = task.templatesWithResults[template]
        if (taskResult == null) {
            // Simple-task results are stored with a null recordId, unlike record results, which
            // carry their record's number.
            taskRepository.insertTaskResult(
                TaskResult(
                    id = UUID.randomUUID().toString(),
                    taskId = task.definition.id,
                    resultType = template.resultType,
                    source = "Task",
                    section = template.subGroup,
                    name = template.name,
                    recordId = null,
                    text = text,
                    dateTime = dateTime,
                    date = date,
                    integer = int,
                    decimal = decimal,
                    crew = crew,
                    port = port,
                    boolean = boolean,
                    vessel = vessel
                )
            )
        } else {
            taskRepository.updateTaskResult(
                taskResult.copy(
                    text = text,
                    integer = int,
                    decimal = decimal,
                    dateTime = dateTime,
                    date = date,
                    crew = crew,
                    port = port,
                    boolean = boolean,
                    vessel = vessel
                )
            )
        }
        // This must run after the write so that the re-read task includes the new value.
        updateIsCompleted(task)
    }

    private suspend fun updateIsCompleted(originalTask: GeneralTask) {
        // The task is fetched again because originalTask was captured before the change; first()
        // takes the flow's current value.
        val task = taskRepository.getGeneralTask(originalTask.definition.id).first()
        val isComplete = validator(task).isEmpty()
        // The flag is written only when it changes. For example, a task that was complete and
        // still validates clean causes no write.
        if (originalTask.definition.isCompleted != isComplete) {
            taskRepository.updateIsCompleted(originalTask.definition.id, isComplete)
        }
    }

    override fun createEmptyRecord(task: RecordTask): Record {
        // Numbering starts at 1. Otherwise it takes the last record's number plus one, so records
        // 1, 2, 3 give 4, provided the last record holds the highest number.
        val recordId = if (task.records.isEmpty()) {
            1
        } else {
            task.records.last().recordId + 1
        }
        // Nothing is written to the repository here; results are stored only when fields are
        // filled in through modifyRecordTaskResult.
        return Record(
            taskId = task.definition.id,
            recordId = recordId,
            templatesWithResults = task.templates.associateWith { null }
        )
    }

    override suspend fun deleteRecord(task: RecordTask, record: Record) {
        // Only slots that already have a stored result are deleted, because empty slots have no
        // id.
        taskRepository.deleteTaskResult(*record.templatesWithResults.values.mapNotNull { it?.id }.toTypedArray())
        val deletedRecordId = record.recordId
        // With records 1, 2 and 3, deleting 2 rewrites record 3's results as record 2 and leaves
        // record 1 as it is. The deleted record is still in task.records, but its number is not
        // greater than itself, so it is filtered out. The !! requires every record result to have
        // a recordId.
        val updatedTaskResults = task.records
            .flatMap { it.templatesWithResults.values.filterNotNull() }
            .filter { it.recordId!! > deletedRecordId }
            .map { it.copy(recordId = it.recordId!! - 1) }
        taskRepository.updateTaskResult(*updatedTaskResults.toTypedArray())
        updateIsCompleted(task)
    }

    override suspend fun modifyRecordTaskResult(
        task: GeneralTask, record: Record,
        template: TaskResultTemplate, text: String?, int: Int?,
        dateTime: LocalDateTime?, date: LocalDate?, crew: String?, port: Port?,
        boolean: Boolean?, vessel: Vessel?
    ) {
        val taskResult = record.templatesWithResults[template]
        // New results take record.recordId so that they group under this record.
        if (taskResult == null) {
            taskRepository.insertTaskResult(
                TaskResult(
                    id = UUID.randomUUID().toString(),
                    taskId = record.taskId,
                    resultType = template.resultType,
                    source = "Task",
                    section = template.subGroup,
                    name = template.name,
                    recordId = record.recordId,
                    text = text,
                    dateTime = dateTime,
                    date = date,
                    integer = int,
                    crew = crew,
                    port = port,
                    boolean = boolean,
                    vessel = vessel
                )
            )
        } else {
            taskRepository.updateTaskResult(
                taskResult.copy(
                    text = text,
                    integer = int,
                    dateTime = dateTime,
                    date = date,
                    crew = crew,
                    port = port,
                    boolean = boolean,
                    vessel = vessel
                )
            )
        }
        updateIsCompleted(task)
    }

    override suspend fun addListTaskResult(task: ListTask, crew: String) {
        // Each call inserts a new result row for the crew value, even if that crew is already
        // listed.
        taskRepository.insertTaskResult(
            TaskResult(
                id = UUID.randomUUID().toString(),
                taskId = task.definition.id,
                resultType = task.template.resultType,
                source = "Task",
                section = task.template.subGroup,
                name = task.template.name,
                crew = crew
            )
        )
        updateIsCompleted(task)
    }

    override suspend fun deleteTaskResult(task: GeneralTask, taskResult: TaskResult) {
        taskRepository.deleteTaskResult(taskResult.id)
        updateIsCompleted(task)
    }
}
