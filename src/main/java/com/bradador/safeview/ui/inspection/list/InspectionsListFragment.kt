/*
 * Shows the inspections list and decides where each tap goes. Creating an inspection, settings and
 * opening an inspection navigate from here, the last passing the inspection's id under
 * "inspectionId", the key InspectionFragment reads. Sync, download and delete fall through to the
 * view model's onAction.
 */
package com.bradador.safeview.ui.inspection.list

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

/**
 * The home screen: the inspections on this device.
 */
@AndroidEntryPoint
class InspectionsListFragment : Hilt_InspectionsListFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment and built through the Hilt factory of its base class.
     */
    internal val viewModel: InspectionsListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                // uiState is collected without an initial value, so the list follows the view
                // model's current state from the first frame.
                InspectionsListScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        InspectionsListAction.CreateNewInspection ->
                            findNavController().navigate(R.id.action_inspectionsList_to_selectVessel)
                        InspectionsListAction.OpenSettings ->
                            findNavController().navigate(R.id.action_inspectionsList_to_settings)
                        is InspectionsListAction.InspectionClicked -> findNavController().navigate(
                            R.id.action_inspectionsList_to_inspection,
                            bundleOf("inspectionId" to action.inspectionSummary.inspection.inspection.id),
                        )
                        else -> viewModel.onAction(action)
                    }
                }
            }
        }
    }
}
