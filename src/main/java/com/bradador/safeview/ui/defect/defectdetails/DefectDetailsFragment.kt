/*
 * Hosts the defect details screen in a Compose view and connects it to DefectDetailsViewModel. The
 * screen's state comes from the view model's uiState, and field edits go straight to the view
 * model's onAction. Actions that need the fragment come back through onUiAction: taking a photo,
 * picking a date, or opening the PSC code screen. The photo and date results are then turned into
 * actions for the view model.
 */
package com.bradador.safeview.ui.defect.defectdetails

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.field.DbDictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.VisualEvidenceFieldAction
import com.bradador.safeview.ui.PhotoAttachmentHelper
import com.bradador.safeview.ui.common.compose.TaskFieldUiAction
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.common.showDatePicker
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DefectDetailsFragment : Hilt_DefectDetailsFragment(R.layout.compose_view) {

    private val viewModel: DefectDetailsViewModel by viewModels()

    /**
     * Each photo path the helper returns becomes an AddPhoto action, so camera and gallery photos
     * reach the view model the same way.
     */
    private val photoHelper = PhotoAttachmentHelper(this) { path ->
        viewModel.onAction(VisualEvidenceFieldAction.AddPhoto(path))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                DefectDetailsScreen(
                    lce = viewModel.uiState.collectAsState().value,
                    onBack = { findNavController().popBackStack() },
                    onUiAction = ::onUiAction,
                    onChooseFromGallery = { photoHelper.chooseFromGallery() },
                    onAction = viewModel::onAction,
                )
            }
        }
    }

    private fun onUiAction(action: TaskFieldUiAction) {
        when (action) {
            TaskFieldUiAction.AddPhotoClick -> photoHelper.takePicture()
            is TaskFieldUiAction.SelectDate -> showDatePicker(action.taskField.label, action.taskField.min, action.taskField.max) {
                viewModel.onAction(TaskFieldAction.ChangeDate(action.taskField.key, it))
            }
            is TaskFieldUiAction.SelectFromDictionary<*> -> {
                // Null until the defect has loaded, so a click before then does nothing. Only the
                // PSC code key navigates, passing the id as "defectId".
                val defectId = viewModel.defectId()
                if (action.taskField.key == DbDictionaryFieldKey.PscCodeKey && defectId != null) {
                    findNavController().navigate(R.id.action_defectDetails_to_pscCode, bundleOf("defectId" to defectId))
                }
            }
        }
    }
}
