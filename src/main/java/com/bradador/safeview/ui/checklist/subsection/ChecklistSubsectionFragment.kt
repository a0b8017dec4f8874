/*
 * Shows one checklist subsection in Compose. Back and task taps are handled here as navigation: a
 * task tap opens the task screen with the task's definition id as "taskId". Every other action
 * goes to the view model.
 */
package com.bradador.safeview.ui.checklist.subsection

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChecklistSubsectionFragment : Hilt_ChecklistSubsectionFragment(R.layout.compose_view) {

    private val viewModel: ChecklistSubsectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setContent {
            TenantSafeViewTheme {
                ChecklistSubsectionScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        // Of the three action types, only FilterTasks falls to the else branch, so
                        // filter changes are the only actions the view model receives from here.
                        ChecklistSubsectionUiAction.BackPressed -> findNavController().popBackStack()
                        is ChecklistSubsectionUiAction.TaskSelected -> findNavController().navigate(
                            R.id.action_checklistSubsection_to_checklistTask,
                            bundleOf("taskId" to action.task.definition.id),
                        )
                        else -> viewModel.onUiAction(action)
                    }
                }
            }
        }
    }
}
