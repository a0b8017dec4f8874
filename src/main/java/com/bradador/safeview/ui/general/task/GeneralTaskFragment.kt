/*
 * Hosts a general task's form in a Compose view. uiState and nextTaskAction flow from the view
 * model into GeneralFormTaskScreen. Each action it emits is either handled here (back, next task,
 * records and the pickers) or passed on to the view model. Port and vessel pickers answer through
 * fragment results, applied to the field remembered in pickerTemplate, which survives recreation
 * through saved state. Crew picks carry their task id and template in SelectCrewArgs instead.
 * onResume and onPause bracket each visible period with onAppear and onDisappear.
 */
package com.bradador.safeview.ui.general.task

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.common.showDatePicker
import com.bradador.safeview.ui.common.showTimePicker
import com.bradador.safeview.ui.crew.SelectCrewArgs
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

@AndroidEntryPoint
class GeneralTaskFragment : Hilt_GeneralTaskFragment(R.layout.compose_view) {

    internal val viewModel: GeneralTaskViewModel by viewModels()

    /**
     * The field that opened the port or vessel picker, which gets the picked value.
     */
    private var pickerTemplate: TaskResultTemplate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the field that onSaveInstanceState wrote under the same key. The as? cast gives
        // null when nothing was saved, and a later result with no remembered field is then
        // dropped.
        @Suppress("DEPRECATION")
        pickerTemplate = savedInstanceState?.get("pickerTemplate") as? TaskResultTemplate
        // Registered in onCreate, so a result the picker sets while this fragment sits in the back
        // stack is delivered once it is started again.
        setFragmentResultListener("port") { _, result ->
            val template = pickerTemplate ?: return@setFragmentResultListener
            // Both "key" and "name" must be in the result, or !! throws NullPointerException.
            val port = Port(key = result.getString("key")!!, name = result.getString("name")!!)
            viewModel.onUiAction(GeneralTaskUiAction.ChangePort(template, port))
        }
        // Bundle.getInt yields 0 when "id" is absent, so such a result becomes a vessel with id 0.
        setFragmentResultListener("vessel") { _, result ->
            val template = pickerTemplate ?: return@setFragmentResultListener
            // A task result keeps only the vessel's id; the task comes back with the whole vessel.
            val vessel = Vessel(id = result.getInt("id"), imo = null, name = "", vesselType = "", techGroup = null)
            viewModel.onUiAction(GeneralTaskUiAction.ChangeVessel(template, vessel))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                GeneralFormTaskScreen(
                    viewModel.uiState.collectAsState().value,
                    viewModel.nextTaskAction.collectAsState().value,
                ) { action ->
                    when (action) {
                        // CreateRecord opens the record screen with record id 0, and EditRecord
                        // opens it with the chosen id. Any action not matched below goes to the
                        // view model.
                        GeneralTaskUiAction.BackPressed -> findNavController().popBackStack()
                        is GeneralTaskUiAction.NextTask -> openNextTask(action.action)
                        is GeneralTaskUiAction.CreateRecord -> openRecord(action.task, 0)
                        is GeneralTaskUiAction.EditRecord -> openRecord(action.task, action.recordId)
                        is GeneralTaskUiAction.ShowDatePicker -> pickDate(action.template)
                        is GeneralTaskUiAction.ShowTimePicker ->
                            showTimePicker(action.template.name ?: "", action.initialDate) {
                                // The picker starts from the action's initialDate, and its result
                                // replaces the field's whole date-time.
                                viewModel.onUiAction(GeneralTaskUiAction.ChangeDateTime(action.template, it))
                            }
                        is GeneralTaskUiAction.ShowPortPicker -> {
                            // Set before navigating so the "port" listener knows which field to
                            // fill. A later picker overwrites it, so only the most recent field
                            // gets the result.
                            pickerTemplate = action.template
                            findNavController().navigate(R.id.action_generalTask_to_selectPort)
                        }
                        is GeneralTaskUiAction.ShowVesselPicker -> {
                            pickerTemplate = action.template
                            // The port picker opens without arguments, and the vessel picker opens
                            // with returnResult set to true.
                            findNavController().navigate(
                                R.id.action_generalTask_to_selectVessel,
                                bundleOf("returnResult" to true),
                            )
                        }
                        is GeneralTaskUiAction.ShowCrewPicker -> findNavController().navigate(
                            R.id.action_generalTask_to_selectCrew,
                            bundleOf("args" to SelectCrewArgs(action.task.definition.id, action.template)),
                        )
                        else -> viewModel.onUiAction(action)
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("pickerTemplate", pickerTemplate)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including coming back from a picker or a record,
        // so each onAppear pairs with the onDisappear in onPause.
        viewModel.onAppear()
    }

    override fun onPause() {
        viewModel.onDisappear()
        super.onPause()
    }

    /**
     * A date-time field keeps its time when its date is picked (midnight while it has none).
     */
    private fun pickDate(template: TaskResultTemplate) {
        showDatePicker(template.name ?: "") { date ->
            if (template.resultType == TaskResultType.DateTime) {
                // Only a SimpleTask holds field results here. For any other task the cast gives
                // null and the time falls back to 00:00. Example: a SimpleTask field holding 09:15
                // plus a newly picked date becomes that date at 09:15.
                val task = viewModel.uiState.value.data?.task as? GeneralTask.SimpleTask
                val time = task?.templatesWithResults?.get(template)?.dateTime?.time ?: LocalTime(0, 0)
                viewModel.onUiAction(GeneralTaskUiAction.ChangeDateTime(template, LocalDateTime(date, time)))
            } else {
                viewModel.onUiAction(GeneralTaskUiAction.ChangeDate(template, date))
            }
        }
    }

    /**
     * A record id of 0 or less opens a new record.
     */
    private fun openRecord(task: GeneralTask.RecordTask, recordId: Int) {
        findNavController().navigate(
            R.id.action_generalTask_to_record,
            bundleOf("taskId" to task.definition.id, "recordId" to recordId),
        )
    }

    /**
     * The next task opens on the screen of its type, in place of this one; after the last task
     * the screen closes.
     */
    private fun openNextTask(action: NextTaskButtonAction) {
        when (action) {
            NextTaskButtonAction.Done -> findNavController().popBackStack()
            is NextTaskButtonAction.OpenNextTask -> {
                // Used as a value with no else branch, so Kotlin requires a branch for every
                // TaskType2 value, and a new task type must be routed here before it builds.
                val navAction = when (action.task.type) {
                    TaskType2.AuditGeneralTask -> R.id.action_generalTask_to_generalTask
                    TaskType2.VirMainChecklistV1,
                    TaskType2.AuditMainChecklistTask -> R.id.action_generalTask_to_checklistTask
                    TaskType2.VirCertificatesTaskDateV1,
                    TaskType2.VirCertificatesTaskNextDueDateV1 -> R.id.action_generalTask_to_certificateTask
                }
                // Every destination gets the next task's id under "taskId".
                findNavController().navigate(navAction, bundleOf("taskId" to action.task.id))
            }
        }
    }
}
