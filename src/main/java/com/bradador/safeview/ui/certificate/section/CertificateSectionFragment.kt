/*
 * Shows one certificate section as a Compose screen inside the fragment's single layout, fed by
 * the view model's state. Back pops this screen off the navigation stack. Tapping a task navigates
 * to the certificate task screen, passing that task's id under the "taskId" key.
 */
package com.bradador.safeview.ui.certificate.section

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

@AndroidEntryPoint
class CertificateSectionFragment : Hilt_CertificateSectionFragment(R.layout.compose_view) {

    private val viewModel: CertificateSectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setContent {
            TenantSafeViewTheme {
                // collectAsState recomposes the screen on each new state, and the trailing lambda
                // receives the tapped task.
                CertificateSectionScreen(viewModel.uiState.collectAsState().value, onBack = { findNavController().popBackStack() }) {
                    findNavController().navigate(
                        R.id.action_certificateSection_to_certificateTask,
                        bundleOf("taskId" to it.definition.id),
                    )
                }
            }
        }
    }
}
