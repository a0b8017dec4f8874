/*
 * Draws the login screen: a splash layout centred in a padded box, with either a spinner or a
 * login button under it, depending on the LoginUiState passed in. The screen keeps no state of its
 * own. A button press only calls onLogin, and the caller decides what follows. When an Idle state
 * reports an error, a heading and the error message appear below the button.
 */
package com.bradador.safeview.ui.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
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
fun LoginScreen(state: LoginUiState, onLogin: () -> Unit) {
    Box(Modifier.fillMaxSize().padding(32.dp)) {
        SplashScreen(Modifier.align(Alignment.Center)) {
            Spacer(Modifier.height(24.dp))
            when (state) {
                LoginUiState.Loading -> CircularProgressIndicator()
                is LoginUiState.Idle -> {
                    Button(onClick = onLogin, content = LoginScreenComposableSingletons.loginButtonContent)
                    if (state.hasError) {
                        Spacer(Modifier.height(16.dp))
                        LoginScreenComposableSingletons.loginErrorText()
                        // A null error shows as an empty line because orEmpty turns null into an
                        // empty string.
                        Text(state.error.orEmpty(), textAlign = TextAlign.Center, style = SafeViewTheme.getError(SafeViewTheme.typography))
                    }
                }
            }
        }
    }
}
