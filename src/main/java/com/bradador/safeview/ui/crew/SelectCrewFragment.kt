/*
 * Shows the crew picker screen in the fragment's ComposeView, drawn in the tenant theme. The
 * screen reads the view model's state, collected as Compose state so every new state redraws it,
 * and sends user actions back. Back presses pop the navigation stack here, and every other action
 * goes to the view model.
 */
package com.bradador.safeview.ui.crew

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks the crew of a task's field; each pick is stored in the task at once.
 */
@AndroidEntryPoint
class SelectCrewFragment : Hilt_SelectCrewFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment, so its state survives configuration changes but not leaving the
     * screen.
     */
    internal val viewModel: SelectCrewViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                SelectCrewScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        SelectCrewUiAction.BackPressed -> findNavController().popBackStack()
                        else -> viewModel.onUiAction(action)
                    }
                }
            }
        }
    }
}
