/*
 * Defines the closed set of user events a general task screen can emit: navigation and record
 * actions, value changes keyed by a result template, and requests to open pickers. Because the
 * class is sealed, a `when` over an action can be exhaustive.
 */
package com.bradador.safeview.ui.general.task

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.vessel.Vessel
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

sealed class GeneralTaskUiAction {
    /**
     * Carries no data, so one shared instance serves every back press.
     */
    object BackPressed : GeneralTaskUiAction()
    data class NextTask(val action: NextTaskButtonAction) : GeneralTaskUiAction()
    data class CreateRecord(val task: GeneralTask.RecordTask) : GeneralTaskUiAction()
    /**
     * Names the record by its Int id next to its owning task, while DeleteRecord carries the
     * record itself.
     */
    data class EditRecord(val task: GeneralTask.RecordTask, val recordId: Int): GeneralTaskUiAction()
    data class DeleteRecord(val record: GeneralTask.Record): GeneralTaskUiAction()

    /**
     * Each Change action pairs the template being edited with a nullable value of that field's
     * type.
     */
    data class ChangeBoolean(val template: TaskResultTemplate, val value: Boolean?): GeneralTaskUiAction()
    data class ChangeDate(val template: TaskResultTemplate, val date: LocalDate?): GeneralTaskUiAction()
    data class ChangeDateTime(val template: TaskResultTemplate, val dateTime: LocalDateTime?): GeneralTaskUiAction()
    data class ChangePort(val template: TaskResultTemplate, val port: Port?): GeneralTaskUiAction()
    data class ChangeVessel(val template: TaskResultTemplate, val vessel: Vessel?): GeneralTaskUiAction()
    data class ChangeText(val template: TaskResultTemplate, val text: String?): GeneralTaskUiAction()
    data class ChangeInteger(val template: TaskResultTemplate, val integer: Int?): GeneralTaskUiAction()
    data class ChangeDecimal(val template: TaskResultTemplate, val decimal: Double?): GeneralTaskUiAction()
    data class ShowDatePicker(val template: TaskResultTemplate): GeneralTaskUiAction()
    /**
     * Unlike the other pickers, carries the date-time the time picker starts from.
     */
    data class ShowTimePicker(val template: TaskResultTemplate, val initialDate: LocalDateTime) :GeneralTaskUiAction()
    data class ShowPortPicker(val template: TaskResultTemplate): GeneralTaskUiAction()
    data class ShowVesselPicker(val template: TaskResultTemplate): GeneralTaskUiAction()
    /**
     * The crew picker for a list task's results, or for one crew field of a simple task.
     */
    data class ShowCrewPicker(val task: GeneralTask, val template: TaskResultTemplate): GeneralTaskUiAction() {
        // For a list task the template is taken from the task, so callers pass only the task.
        constructor(task: GeneralTask.ListTask) : this(task, task.template)
    }
}
