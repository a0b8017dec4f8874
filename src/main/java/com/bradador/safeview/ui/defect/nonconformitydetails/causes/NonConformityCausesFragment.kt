/*
 * Hosts the causes Compose screen in the compose_view layout, feeding it the view model's uiState
 * through collectAsState. Only BackPressed is handled here, by popping the back stack. Every other
 * action, Select or Unselect, goes to viewModel.onAction.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NonConformityCausesFragment : Hilt_NonConformityCausesFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment and built through the Hilt factory its base supplies.
     */
    private val viewModel: NonConformityCausesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                NonConformityCausesScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        NonConformityCausesUiAction.BackPressed -> findNavController().popBackStack()
                        else -> viewModel.onAction(action)
                    }
                }
            }
        }
    }
}
