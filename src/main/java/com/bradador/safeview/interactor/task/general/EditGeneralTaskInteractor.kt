/*
 * Declares edit operations for the general task variants: marking an instruction task read, adding
 * crew to a list task, creating, changing and deleting records of a record task, and setting
 * values on a simple task. The field limits are fixed constants, and getFieldsConstraints takes no
 * task argument.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.vessel.Vessel
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

interface EditGeneralTaskInteractor {

    companion object {
        const val textFieldLimit = 250
        const val numberFieldLimit = 10
    }

    fun getFieldsConstraints(): GeneralTaskFieldsConstraints

    suspend fun markAsRead(task: GeneralTask.InstructionTask)

    suspend fun deleteTaskResult(
        task: GeneralTask,
        taskResult: TaskResult
    )

    suspend fun deleteRecord(
        task: GeneralTask.RecordTask,
        record: GeneralTask.Record
    )

    /**
     * Not a suspend call and returns the record directly, unlike the other record operations.
     */
    fun createEmptyRecord(
        task: GeneralTask.RecordTask
    ): GeneralTask.Record

    suspend fun addListTaskResult(
        task: GeneralTask.ListTask,
        crew: String)

    /**
     * Every value argument defaults to null, so callers name only the ones they set; unlike
     * modifySimpleTaskResult there is no decimal parameter.
     */
    suspend fun modifyRecordTaskResult(
        task: GeneralTask,
        record: GeneralTask.Record,
        template: TaskResultTemplate,
        text: String? = null,
        int: Int? = null,
        dateTime: LocalDateTime? = null,
        date: LocalDate? = null,
        crew: String? = null,
        port: Port? = null,
        boolean: Boolean? = null,
        vessel: Vessel? = null
    )

    suspend fun modifySimpleTaskResult(
        task: GeneralTask.SimpleTask,
        template: TaskResultTemplate,
        text: String? = null,
        int: Int? = null,
        dateTime: LocalDateTime? = null,
        date: LocalDate? = null,
        crew: String? = null,
        port: Port? = null,
        boolean: Boolean? = null,
        vessel: Vessel? = null,
        decimal: Double? = null,
    )
}
