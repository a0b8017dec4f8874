/*
 * Hosts SettingsScreen in a compose view, feeding it the view model's state and mapping its two
 * actions. BackPressed pops the navigation stack, and SendLogFile opens a share chooser for the
 * log file.
 */
package com.bradador.safeview.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import com.bradador.safeview.util.log.FileTimberTree
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's version and tenant, and a way to send the log file.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(R.layout.compose_view) {

    internal val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                SettingsScreen(viewModel.uiState.collectAsState().value) { action ->
                    when (action) {
                        SettingsUiAction.BackPressed -> findNavController().popBackStack()
                        SettingsUiAction.SendLogFile -> sendLogFile()
                    }
                }
            }
        }
    }

    private fun sendLogFile() {
        val context = requireContext()
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared by the app whose paths cover the log file, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", FileTimberTree.logFile(context))
        // Sends the file as a content URI with a read grant, so the chosen app can open it without
        // file access of its own.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, "Send log file"))
    }
}
