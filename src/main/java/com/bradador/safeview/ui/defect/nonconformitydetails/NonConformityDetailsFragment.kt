/*
 * Hosts the non-conformity details Compose screen in the compose_view layout and routes every
 * action it emits. Navigation, back and the two date pickers are handled here. The picked dates go
 * back to the view model as ChangeDueDate and ChangeMeasuresToPreventDueDate, so the view model
 * only sees value changes. The three cause rows open the causes screen with a
 * NonConformityCausesArgs under "args", evidence opens the evidence list with a "nonConformityId"
 * bundle entry, and any other action goes to viewModel.onAction.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.common.showDatePicker
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesArgs
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesMode
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NonConformityDetailsFragment : Hilt_NonConformityDetailsFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment. The Hilt base supplies the default factory, so the view model is
     * built with its injected dependencies.
     */
    private val viewModel: NonConformityDetailsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                // collectAsState recomposes the screen with each new uiState. Actions the when
                // does not match, such as the text edits, fall to the else branch and reach
                // viewModel.onAction.
                NonConformityDetailsScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        NonConformityDetailsUiAction.BackPressed -> findNavController().popBackStack()
                        NonConformityDetailsUiAction.SelectImmediateCause -> openCauses(NonConformityCausesMode.ImmediateCause)
                        NonConformityDetailsUiAction.SelectRootCause -> openCauses(NonConformityCausesMode.RootCause)
                        NonConformityDetailsUiAction.SelectMeasures -> openCauses(NonConformityCausesMode.Measure)
                        // The picker's result is turned into a ChangeDueDate action, so the due
                        // date only changes through the view model.
                        NonConformityDetailsUiAction.ShowDueDatePicker -> showDatePicker("Due date") {
                            viewModel.onAction(NonConformityDetailsUiAction.ChangeDueDate(it))
                        }
                        NonConformityDetailsUiAction.ShowMeasuresDueDate -> showDatePicker("Measures to prevent due date") {
                            viewModel.onAction(NonConformityDetailsUiAction.ChangeMeasuresToPreventDueDate(it))
                        }
                        is NonConformityDetailsUiAction.SelectObjectiveEvidence -> findNavController().navigate(
                            R.id.action_nonConformityDetails_to_nonConformityEvidenceList,
                            bundleOf("nonConformityId" to action.nonConformityDetails.nonConformity.id),
                        )
                        else -> viewModel.onAction(action)
                    }
                }
            }
        }
    }

    /**
     * Sends the mode and the loaded id as one Serializable under the "args" key; the mode decides
     * which list the causes screen edits.
     */
    private fun openCauses(mode: NonConformityCausesMode) {
        // Before the non-conformity has loaded there is nothing to edit.
        val nonConformityId = viewModel.nonConformityId() ?: return
        findNavController().navigate(
            R.id.action_nonConformityDetails_to_nonConformityCauses,
            bundleOf("args" to NonConformityCausesArgs(mode, nonConformityId)),
        )
    }
}
