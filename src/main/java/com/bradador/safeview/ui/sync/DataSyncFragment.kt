/*
 * Hosts DataSyncScreen in a compose view, driven by the view model's collected state; the retry
 * action calls startSync again.
 */
package com.bradador.safeview.ui.sync

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Downloads the data for offline use; the activity moves on once the sync is no longer required.
 */
@AndroidEntryPoint
class DataSyncFragment : Hilt_DataSyncFragment(R.layout.compose_view) {

    /**
     * Created lazily on first access inside setContent; its init block starts the sync, so showing
     * this screen is what begins the download.
     */
    internal val viewModel: DataSyncViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                DataSyncScreen(viewModel.uiState.collectAsState().value, onRetry = viewModel::startSync)
            }
        }
    }
}
