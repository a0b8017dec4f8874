/*
 * Hosts a Compose screen inside this fragment's view. It reads the view model's state and passes
 * it to PscCodeScreen, then routes each action the screen emits.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc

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
class PscCodeFragment : Hilt_PscCodeFragment(R.layout.compose_view) {

    internal val viewModel: PscCodeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                val lceState = viewModel.uiState.collectAsState().value

                PscCodeScreen(lceState) { action ->
                    when (action) {
                        // Back is handled here by popping the navigation back stack, so the view
                        // model never sees this action.
                        PscCodeUiAction.BackPressed -> {
                            findNavController().popBackStack()
                        }
                        is PscCodeUiAction.PscSelected -> {
                            // Selections are forwarded to the view model, and the screen redraws
                            // only when uiState emits a new value.
                            viewModel.onAction(action)
                        }
                    }
                }
            }
        }
    }

}
