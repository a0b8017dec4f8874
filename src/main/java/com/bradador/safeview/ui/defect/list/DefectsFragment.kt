/*
 * Hosts the defects list and turns its actions into navigation. Opening a defect passes its id to
 * the details screen. Creating one passes only the inspection id, and DefectDetailsViewModel then
 * creates the custom defect itself. Non-conformities open their own details screen with
 * NonConformityDetailsArgs. Actions this fragment does not route, such as the deletes, go to
 * DefectsViewModel.
 */
package com.bradador.safeview.ui.defect.list

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsArgs
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DefectsFragment : Hilt_DefectsFragment(R.layout.compose_view) {

    private val viewModel: DefectsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                DefectsScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        DefectsUiAction.BackPressed -> findNavController().popBackStack()
                        is DefectsUiAction.ChecklistDefectSelected -> openDefect(action.defect.defectId)
                        is DefectsUiAction.CustomDefectSelected -> openDefect(action.defect.id)
                        // No "defectId" is passed, which is what makes the details screen create a
                        // new custom defect for this inspection.
                        DefectsUiAction.CreateCustomDefect -> findNavController().navigate(
                            R.id.action_defects_to_defectDetails,
                            bundleOf("inspectionId" to viewModel.getInspectionId()),
                        )
                        is DefectsUiAction.SectionNonConformitySelected ->
                            openNonConformity(NonConformityDetailsArgs(null, action.nonConformity.nonConformity.id))
                        is DefectsUiAction.CustomNonConformitySelected ->
                            openNonConformity(NonConformityDetailsArgs(null, action.nonConformity.nonConformity.id))
                        // A new non-conformity gets the inspection id and no id. An existing one,
                        // above, gets its id and no inspection id.
                        DefectsUiAction.CreateCustomNonConformity ->
                            openNonConformity(NonConformityDetailsArgs(viewModel.getInspectionId(), null))
                        else -> viewModel.onAction(action)
                    }
                }
            }
        }
    }

    /**
     * Checklist and custom defects both open the same details screen, differing only in which id
     * they pass.
     */
    private fun openDefect(defectId: String) =
        findNavController().navigate(R.id.action_defects_to_defectDetails, bundleOf("defectId" to defectId))

    private fun openNonConformity(args: NonConformityDetailsArgs) =
        findNavController().navigate(R.id.action_defects_to_nonConformityDetails, bundleOf("args" to args))
}
