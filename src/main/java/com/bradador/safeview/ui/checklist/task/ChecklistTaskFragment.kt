/*
 * Hosts one checklist task in Compose and links it to the view model, the photo helper and
 * navigation. Field edits and photo paths reach the view model as TaskFieldActions. A date request
 * opens a picker whose choice comes back as a ChangeDate action. The next button leads to the next
 * task's screen, or back after the last task. onResume and onPause tell the view model when the
 * screen appears and disappears.
 */
package com.bradador.safeview.ui.checklist.task

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.VisualEvidenceFieldAction
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.PhotoAttachmentHelper
import com.bradador.safeview.ui.common.compose.TaskFieldUiAction
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.common.showDatePicker
import com.bradador.safeview.ui.general.task.NextTaskButtonAction
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class ChecklistTaskFragment : Hilt_ChecklistTaskFragment(R.layout.compose_view) {

    private val viewModel: ChecklistTaskViewModel by viewModels()

    /**
     * Each photo path the helper reports is sent to the view model as an AddPhoto action for the
     * visual evidence field.
     */
    private val photoHelper = PhotoAttachmentHelper(this) { path ->
        viewModel.onAction(VisualEvidenceFieldAction.AddPhoto(path))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setContent {
            TenantSafeViewTheme {
                ChecklistTaskScreen(
                    lce = viewModel.uiState.collectAsState().value,
                    nextTaskAction = viewModel.nextTaskAction.collectAsState().value,
                    onBack = { findNavController().popBackStack() },
                    onNext = ::openNextTask,
                    onAction = viewModel::onAction,
                    onUiAction = ::onUiAction,
                    onTakePicture = photoHelper::takePicture,
                    onChooseFromGallery = photoHelper::chooseFromGallery,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the view model hears each return to this
        // screen, not just its creation.
        viewModel.onAppear()
    }

    override fun onPause() {
        // Paired with onAppear in onResume, so each time the screen is covered or left, the view
        // model is told before the fragment pauses.
        viewModel.onDisappear()
        super.onPause()
    }

    private fun onUiAction(action: TaskFieldUiAction) {
        when (action) {
            is TaskFieldUiAction.SelectDate -> showDatePicker(action.taskField.label, action.taskField.min, action.taskField.max) {
                // The picker is bounded by the field's min and max, and the picked date is saved
                // under the field's key through ChangeDate.
                viewModel.onAction(TaskFieldAction.ChangeDate(action.taskField.key, it))
            }
            // The screen answers it with the take-or-choose sheet.
            TaskFieldUiAction.AddPhotoClick -> Unit
            is TaskFieldUiAction.SelectFromDictionary<*> -> Timber.w("No picker for ${action.taskField.key}")
        }
    }

    /**
     * Opens the next task of the section on the screen for its type, in place of this one; after
     * the last task, goes back.
     */
    private fun openNextTask(action: NextTaskButtonAction) {
        when (action) {
            NextTaskButtonAction.Done -> findNavController().popBackStack()
            is NextTaskButtonAction.OpenNextTask -> findNavController().navigate(
                when (action.task.type) {
                    // The next task's type picks the destination: general tasks go to the general
                    // task screen, both main checklist types open this same screen again, and both
                    // certificate types go to the certificate screen. The when lists every
                    // TaskType2 value with no else, so adding a value stops this from compiling
                    // until it is mapped here.
                    TaskType2.AuditGeneralTask -> R.id.action_checklistTask_to_generalTask
                    TaskType2.VirMainChecklistV1, TaskType2.AuditMainChecklistTask -> R.id.action_checklistTask_to_checklistTask
                    TaskType2.VirCertificatesTaskDateV1, TaskType2.VirCertificatesTaskNextDueDateV1 ->
                        R.id.action_checklistTask_to_certificateTask
                },
                bundleOf("taskId" to action.task.id),
            )
        }
    }
}
