/*
 * Shows the tenant setup screen inside the splash layout, driven only by a TenantUiState. It shows
 * a spinner while a link is being read, the company name once a tenant is stored, or instructions
 * otherwise. Any error is added below whichever of these is shown.
 */
package com.bradador.safeview.ui.tenant

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bradador.safeview.ui.sync.SplashScreen
import com.bradador.safeview.ui.theme.SafeViewTheme

@Composable
fun TenantScreen(state: TenantUiState) {
    Box(Modifier.fillMaxSize().padding(32.dp)) {
        SplashScreen(Modifier.align(Alignment.Center)) {
            Spacer(Modifier.height(24.dp))
            // Order decides: loading wins, then a stored tenant without an error. A stored tenant
            // with an error (a later link failed) falls to the instructions, with the error text
            // below.
            when {
                state.isLoading -> CircularProgressIndicator()
                state.tenantConfig != null && state.error == null ->
                    Text("Set up for ${state.tenantConfig.companyName}", textAlign = TextAlign.Center)
                else -> Text(
                    "To set up the app, open the tenant link you received from your company on this device.",
                    textAlign = TextAlign.Center,
                )
            }
            // Shown in the theme's error style, together with whichever branch above ran.
            if (state.error != null) {
                Spacer(Modifier.height(16.dp))
                Text(state.error, textAlign = TextAlign.Center, style = SafeViewTheme.getError(SafeViewTheme.typography))
            }
        }
    }
}
