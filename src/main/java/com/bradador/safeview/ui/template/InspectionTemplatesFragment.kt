/*
 * Hosts the templates screen in a compose view and routes its actions. Back pops the navigation
 * stack, and every other action goes to the view model. When the view model reports a created
 * inspection, the fragment navigates to it with that inspection's id as "inspectionId".
 */
package com.bradador.safeview.ui.template

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The templates for the vessel ("vesselId"); picking one creates an inspection and opens it.
 */
@AndroidEntryPoint
class InspectionTemplatesFragment : Hilt_InspectionTemplatesFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment and built through the factory that the Hilt base class returns.
     */
    internal val viewModel: InspectionTemplatesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                val created = viewModel.inspectionCreated.collectAsState().value
                // Keyed on the event object, so the effect runs again only when a new one arrives.
                // Navigation happens only if getContentIfNotHandled yields the inspection, and
                // while created is null nothing happens.
                LaunchedEffect(created) {
                    created?.getContentIfNotHandled()?.let { inspection ->
                        findNavController().navigate(
                            R.id.action_inspectionTemplates_to_inspection,
                            bundleOf("inspectionId" to inspection.id),
                        )
                    }
                }
                InspectionTemplatesScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        // Back is handled here because it needs the nav controller; Refresh and
                        // CreateInspection go to the view model unchanged.
                        InspectionTemplatesAction.BackPressed -> findNavController().popBackStack()
                        else -> viewModel.submitAction(action)
                    }
                }
            }
        }
    }
}
