/*
 * Hosts the vessel picker and decides where a picked vessel goes. The returnResult argument
 * chooses between two paths. Without it, the fragment navigates to the templates screen with
 * "vesselId". With it, the fragment sets a fragment result and pops back. Search and sync actions
 * are passed to the view model.
 */
package com.bradador.safeview.ui.vessel

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks a vessel: for a new inspection (on to its templates), or with "returnResult" as the "vessel" result
 * ("id") for the screen that asked.
 */
@AndroidEntryPoint
class SelectVesselFragment : Hilt_SelectVesselFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment and created by the Hilt-aware factory from the base class.
     */
    internal val viewModel: SelectVesselViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean already gives false for a missing key; the elvis covers a fragment started
        // without arguments.
        val returnResult = arguments?.getBoolean("returnResult") ?: false

        view.setContent {
            TenantSafeViewTheme {
                SelectVesselScreen(
                    viewModel.uiState.collectAsState().value,
                    viewModel.syncState.collectAsState().value,
                ) { action ->
                    when (action) {
                        SelectVesselAction.BackPressed -> findNavController().popBackStack()
                        // Sync from the button always passes force = true.
                        SelectVesselAction.Sync -> viewModel.syncVessels(force = true)
                        is SelectVesselAction.SearchQueryChanged -> viewModel.onSearchQueryChanged(action.query)
                        is SelectVesselAction.VesselSelected -> if (returnResult) {
                            // The result is set before popping, so the screen that asked receives
                            // it under "vessel", with the vessel id in "id".
                            setFragmentResult("vessel", bundleOf("id" to action.vessel.id))
                            findNavController().popBackStack()
                        } else {
                            // The new-inspection path; the templates screen receives the vessel as
                            // "vesselId".
                            findNavController().navigate(
                                R.id.action_selectVessel_to_inspectionTemplates,
                                bundleOf("vesselId" to action.vessel.id),
                            )
                        }
                    }
                }
            }
        }
    }
}
