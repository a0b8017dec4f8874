/*
 * Shows one inspection's overview and turns its taps into navigation. The id comes from the
 * "inspectionId" argument and is forwarded unchanged to the general info and defects screens,
 * while a form opens by its own id on a destination picked by its form type. Back, general info,
 * defects and form taps are handled here; the remaining action, UploadInspection, goes to the view
 * model.
 */
package com.bradador.safeview.ui.inspection

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.FormType
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import com.bradador.safeview.work.WorkState
import dagger.hilt.android.AndroidEntryPoint

/**
 * The overview of one inspection ("inspectionId"): its general info, forms and defects, and its upload.
 */
@AndroidEntryPoint
class InspectionFragment : Hilt_InspectionFragment(R.layout.compose_view) {

    internal val viewModel: InspectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments() throws when there is no arguments bundle; a missing key gives null,
        // which is forwarded as is.
        val inspectionId = requireArguments().getString("inspectionId")

        view.setContent {
            TenantSafeViewTheme {
                // Upload state starts as WorkState.NotExists, which InspectionScreen shows as no
                // upload line, until the view model's flow emits.
                InspectionScreen(
                    viewModel.uiState.collectAsState().value,
                    viewModel.uploadState.collectAsState(WorkState.NotExists).value,
                ) { action ->
                    when (action) {
                        InspectionUiAction.BackPressed -> findNavController().popBackStack()
                        InspectionUiAction.OpenGeneralInfo -> findNavController().navigate(
                            R.id.action_inspection_to_generalInfo,
                            bundleOf("inspectionId" to inspectionId),
                        )
                        InspectionUiAction.OpenDefects -> findNavController().navigate(
                            R.id.action_inspection_to_defects,
                            bundleOf("inspectionId" to inspectionId),
                        )
                        is InspectionUiAction.OpenForm -> openForm(action.form)
                        else -> viewModel.onUiAction(action)
                    }
                }
            }
        }
    }

    private fun openForm(form: Form) {
        // The when has no else, so a new FormType value stops compiling until it is mapped; two
        // form types share the checklist screen.
        val destination = when (form.type) {
            FormType.AuditGeneralForms -> R.id.action_inspection_to_generalSection
            FormType.VirInspectionFormsV1, FormType.AuditMainChecklistForms -> R.id.action_inspection_to_checklistForm
            FormType.VirInspectionCertificatesFormsV1 -> R.id.action_inspection_to_certificateForm
        }
        findNavController().navigate(destination, bundleOf("formId" to form.id))
    }
}
