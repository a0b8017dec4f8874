/*
 * Shows one checklist section in Compose, drawn from the view model's state. Back pops the
 * navigation stack. Tapping a subsection opens the subsection screen with two arguments: this
 * fragment's own "sectionId" and the subsection's name.
 */
package com.bradador.safeview.ui.checklist.section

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
class ChecklistSectionFragment : Hilt_ChecklistSectionFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment by viewModels(), so the same instance is returned across
     * configuration changes while the fragment stays on the back stack.
     */
    private val viewModel: ChecklistSectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setContent {
            TenantSafeViewTheme {
                // requireArguments() throws if the fragment was opened without arguments; if the
                // bundle has no "sectionId", null is passed on as the key's value.
                ChecklistSectionScreen(
                    viewModel.uiState.collectAsState().value,
                    onBack = { findNavController().popBackStack() },
                ) { subsection ->
                    findNavController().navigate(
                        R.id.action_checklistSection_to_checklistSubsection,
                        bundleOf("sectionId" to requireArguments().getString("sectionId"), "subsection" to subsection.name),
                    )
                }
            }
        }
    }
}
