package com.bradador.safeview.ui.tenant

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Tells how to set the app up for a tenant; a tenant link given as the "link" argument is read and stored.
 */
@AndroidEntryPoint
class TenantFragment : Hilt_TenantFragment(R.layout.compose_view) {

    internal val viewModel: TenantViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("link")?.let { viewModel.onTenantLink(it) }

        view.setContent {
            TenantSafeViewTheme {
                TenantScreen(viewModel.uiState.collectAsState().value)
            }
        }
    }
}
