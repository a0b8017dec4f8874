/*
 * Hosts the evidence list screen inside the compose_view layout and splits its actions between
 * navigation and the view model. The screen is drawn from viewModel.uiState. Back, defect
 * selection and the two custom evidence actions become navigation here, and every other action
 * goes to viewModel.onAction. A custom evidence destination gets CustomEvidenceArgs holding either
 * the non-conformity id or an existing evidence id; in both calls made here the other value is
 * null.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.CustomEvidenceArgs
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NonConformityEvidenceListFragment : Hilt_NonConformityEvidenceListFragment(R.layout.compose_view) {

    private val viewModel: NonConformityEvidenceListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // collectAsState makes the screen recompose each time uiState emits.
        view.setContent {
            TenantSafeViewTheme {
                NonConformityEvidenceListScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        // Leaves this destination without involving the view model.
                        NonConformityEvidenceListUiAction.BackPressed -> findNavController().popBackStack()
                        is NonConformityEvidenceListUiAction.SelectDefect -> findNavController().navigate(
                            R.id.action_nonConformityEvidenceList_to_nonConformityEvidence,
                            bundleOf("defectId" to action.defect.id),
                        )
                        // requireArguments throws when the fragment has no arguments, and
                        // getString gives null if the nonConformityId key is missing; that null
                        // goes into the args as it is.
                        NonConformityEvidenceListUiAction.CreateCustomEvidence ->
                            openCustomEvidence(CustomEvidenceArgs(requireArguments().getString("nonConformityId"), null))
                        is NonConformityEvidenceListUiAction.SelectCustomEvidence ->
                            openCustomEvidence(CustomEvidenceArgs(null, action.nonConformityImages.id))
                        else -> viewModel.onAction(action)
                    }
                }
            }
        }
    }

    /**
     * New and existing custom evidence share this action id and a single args entry; bundleOf
     * throws if CustomEvidenceArgs is not a type a Bundle can hold.
     */
    private fun openCustomEvidence(args: CustomEvidenceArgs) = findNavController().navigate(
        R.id.action_nonConformityEvidenceList_to_nonConformityCustomEvidence,
        bundleOf("args" to args),
    )
}
