/*
 * Hosts the Compose evidence screen in a Fragment inflated from R.layout.compose_view. The view
 * model's uiState StateFlow is collected as Compose state and passed in as lce, so each new
 * emission recomposes the screen. User actions come back through the actioner lambda: back
 * navigation is handled by the fragment, and every other action goes to the view model.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence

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
class NonConformityEvidenceFragment : Hilt_NonConformityEvidenceFragment(R.layout.compose_view) {

    /**
     * Scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel: NonConformityEvidenceViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContent(view) {
            TenantSafeViewTheme {
                NonConformityEvidenceScreen(
                    lce = viewModel.uiState.collectAsState().value,
                    actioner = {
                        when (it) {
                            // Back is resolved here, because the fragment's NavController is
                            // within reach here.
                            NonConformityEvidenceUiAction.BackPressed -> findNavController().popBackStack()
                            else -> viewModel.onAction(it)
                        }
                    }
                )
            }
        }
    }
}
