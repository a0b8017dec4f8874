/*
 * Hosts a Compose screen in a fragment and routes its actions. Back navigation pops the fragment
 * off the nav stack, camera and gallery requests go to a photo helper, and every other action goes
 * straight to the view model. Photos from the helper return to the view model as AddPhoto actions,
 * so they follow the same path as screen input.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.PhotoAttachmentHelper
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NonConformityCustomEvidenceFragment :
    Hilt_NonConformityCustomEvidenceFragment(R.layout.compose_view) {

    private val viewModel: NonConformityCustomEvidenceViewModel by viewModels()

    /**
     * Each photo path the helper delivers is wrapped as an AddPhoto action and sent to the view
     * model.
     */
    private val photoHelper = PhotoAttachmentHelper(this) { photoPath ->
        viewModel.onAction(NonConformityCustomEvidenceUiAction.AddPhoto(photoPath))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                // Reading the collected state here recomposes the screen whenever the view model
                // emits a new value.
                val uiState = viewModel.uiState.collectAsState().value
                NonConformityCustomEvidenceScreen(uiState) { action ->
                    when (action) {
                        NonConformityCustomEvidenceUiAction.BackPressed -> {
                            findNavController().popBackStack()
                        }
                        NonConformityCustomEvidenceUiAction.TakePicture -> {
                            photoHelper.takePicture()
                        }
                        NonConformityCustomEvidenceUiAction.ChooseFromGallery -> {
                            photoHelper.chooseFromGallery()
                        }
                        else -> {
                            viewModel.onAction(action)
                        }
                    }
                }
            }
        }
    }
}
