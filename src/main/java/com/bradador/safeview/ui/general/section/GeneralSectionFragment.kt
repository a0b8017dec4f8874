/*
 * Shows a section's tasks in a Compose view, feeding it the view model's uiState. It handles the
 * two ways out: back pops the navigation stack, and choosing a task opens the general task screen.
 */
package com.bradador.safeview.ui.general.section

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
class GeneralSectionFragment : Hilt_GeneralSectionFragment(R.layout.compose_view) {

    internal val viewModel: GeneralSectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                // The trailing lambda is onTaskSelected. The chosen id travels under "taskId", the
                // same key GeneralTaskFragment uses when it opens a next general task.
                GeneralSectionScreen(
                    viewModel.uiState.collectAsState().value,
                    onBack = { findNavController().popBackStack() },
                ) { taskId ->
                    findNavController().navigate(R.id.action_generalSection_to_generalTask, bundleOf("taskId" to taskId))
                }
            }
        }
    }
}
