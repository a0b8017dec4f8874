/*
 * Hosts the checklist form's Compose screen, showing the view model's state and turning the
 * screen's actions into navigation. Back pops this screen. Choosing a section opens the checklist
 * section screen with that section's id under "sectionId".
 */
package com.bradador.safeview.ui.checklist.form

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
class ChecklistFormFragment : Hilt_ChecklistFormFragment(R.layout.compose_view) {

    private val viewModel: ChecklistFormViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setContent {
            TenantSafeViewTheme {
                // All user input arrives through this single ChecklistFormUiAction callback, and
                // this when gives each of the two action kinds its navigation effect.
                ChecklistFormScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        ChecklistFormUiAction.BackPressed -> findNavController().popBackStack()
                        is ChecklistFormUiAction.SectionSelected -> findNavController().navigate(
                            R.id.action_checklistForm_to_checklistSection,
                            bundleOf("sectionId" to action.sectionSummary.section.id),
                        )
                    }
                }
            }
        }
    }
}
