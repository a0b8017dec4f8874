/*
 * Hosts SelectPortScreen in a compose view and wires it to SelectPortViewModel. Both state flows
 * are collected as Compose state, search text goes to onSearchQueryChanged, and the sync button
 * calls syncPorts with force set. Back simply pops the navigation stack.
 */
package com.bradador.safeview.ui.port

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
 * Picks a port for the screen that opened it: the pick is handed back as the fragment result
 * "port" (its "key" and "name").
 */
@AndroidEntryPoint
class SelectPortFragment : Hilt_SelectPortFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment, so the search state outlives configuration changes but is dropped
     * once the fragment leaves the back stack.
     */
    internal val viewModel: SelectPortViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                SelectPortScreen(
                    state = viewModel.uiState.collectAsState().value,
                    syncState = viewModel.syncState.collectAsState().value,
                    onBack = { findNavController().popBackStack() },
                    onSearchQueryChanged = viewModel::onSearchQueryChanged,
                    onSync = { viewModel.syncPorts(force = true) },
                ) { port ->
                    setFragmentResult("port", bundleOf("key" to port.key, "name" to port.name))
                    // The result is set before popping; the previous screen's listener receives
                    // the bundle once that screen is started again.
                    findNavController().popBackStack()
                }
            }
        }
    }
}
