/*
 * Hosts the general information screen and turns its picker requests into either a port picker
 * destination or a date picker. Picked values are then sent to the view model. Ports come back as
 * a fragment result under the "port" key, and that one key serves both ports. The
 * pickingEmbarkPort flag therefore records which port is being chosen, and it is saved across
 * recreation. Dates come back through the showDatePicker callback, and any action not handled here
 * goes straight to viewModel.onUiAction.
 */
package com.bradador.safeview.ui.general.info

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.common.showDatePicker
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GeneralInfoFragment : Hilt_GeneralInfoFragment(R.layout.compose_view) {

    internal val viewModel: GeneralInfoViewModel by viewModels()

    /**
     * Whether the port picker was opened for the embark port (else for the disembark port).
     */
    private var pickingEmbarkPort = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, or no saved value, the flag starts as embark.
        pickingEmbarkPort = savedInstanceState?.getBoolean(KEY_PICKING_EMBARK_PORT, true) ?: true
        // The result must hold non-null "key" and "name" strings, otherwise the !! throws.
        setFragmentResultListener("port") { _, result ->
            val port = Port(key = result.getString("key")!!, name = result.getString("name")!!)
            // For example, after selectPort(embark = false) the flag is false, so the picked port
            // is sent as DisembarkPortChanged.
            viewModel.onUiAction(
                if (pickingEmbarkPort) GeneralInfoUiAction.EmbarkPortChanged(port)
                else GeneralInfoUiAction.DisembarkPortChanged(port)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a port result arriving after recreation still goes to the port that was
        // being picked.
        outState.putBoolean(KEY_PICKING_EMBARK_PORT, pickingEmbarkPort)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                GeneralInfoScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        GeneralInfoUiAction.BackPressed -> findNavController().popBackStack()
                        // Both port actions open the same destination; only the flag set in
                        // selectPort tells them apart.
                        GeneralInfoUiAction.SelectEmbarkPort -> selectPort(embark = true)
                        GeneralInfoUiAction.SelectDisembarkPort -> selectPort(embark = false)
                        // The date picker is opened here, and only its result reaches the view
                        // model, as EmbarkDateChanged.
                        GeneralInfoUiAction.SelectEmbarkDate ->
                            showDatePicker(getString(R.string.general_info_embark_date)) {
                                viewModel.onUiAction(GeneralInfoUiAction.EmbarkDateChanged(it))
                            }
                        GeneralInfoUiAction.SelectDisembarkDate ->
                            showDatePicker(getString(R.string.general_info_disembark_date)) {
                                viewModel.onUiAction(GeneralInfoUiAction.DisembarkDateChanged(it))
                            }
                        else -> viewModel.onUiAction(action)
                    }
                }
            }
        }
    }

    /**
     * The flag must be set before navigating, because the result listener reads it when the picked
     * port comes back.
     */
    private fun selectPort(embark: Boolean) {
        pickingEmbarkPort = embark
        findNavController().navigate(R.id.action_generalInfo_to_selectPort)
    }

    private companion object {
        const val KEY_PICKING_EMBARK_PORT = "pickingEmbarkPort"
    }
}
