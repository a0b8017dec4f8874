/*
 * Hosts the certificate task screen. It passes the view model's task state and next-button action
 * to the Compose screen and sends the screen's edits back to the view model. Date fields open a
 * date picker whose chosen date becomes the edit action. onResume and onPause tell the view model
 * when the screen becomes visible and hidden, and the next button moves on to the following task.
 */
package com.bradador.safeview.ui.certificate.task

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.common.showDatePicker
import com.bradador.safeview.ui.general.task.NextTaskButtonAction
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CertificateTaskFragment : Hilt_CertificateTaskFragment(R.layout.compose_view) {

    private val viewModel: CertificateTaskViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setContent {
            TenantSafeViewTheme {
                // onSelectDate opens a picker titled with the field label and maps the picked date
                // through toAction. For example, a date picked for the expiry field reaches
                // onUiAction as DateOfExpiryChanged.
                CertificateTaskScreen(
                    lce = viewModel.uiState.collectAsState().value,
                    nextTaskAction = viewModel.nextTaskAction.collectAsState().value,
                    onBack = { findNavController().popBackStack() },
                    onNext = ::openNextTask,
                    onSelectDate = { title, toAction -> showDatePicker(title) { viewModel.onUiAction(toAction(it)) } },
                    actioner = viewModel::onUiAction,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onAppear()
    }

    override fun onPause() {
        // onDisappear runs before super.onPause, mirroring onResume, which calls onAppear after
        // super.
        viewModel.onDisappear()
        super.onPause()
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
                    TaskType2.AuditGeneralTask -> R.id.action_certificateTask_to_generalTask
                    TaskType2.VirMainChecklistV1, TaskType2.AuditMainChecklistTask -> R.id.action_certificateTask_to_checklistTask
                    // Another certificate task opens this same screen again as a new destination
                    // carrying the new task id.
                    TaskType2.VirCertificatesTaskDateV1, TaskType2.VirCertificatesTaskNextDueDateV1 ->
                        R.id.action_certificateTask_to_certificateTask
                },
                bundleOf("taskId" to action.task.id),
            )
        }
    }
}
