/*
 * Login screen state: idle, with an optional error message, or loading.
 */
package com.bradador.safeview.ui.login

sealed class LoginUiState {
    data class Idle(val error: String? = null) : LoginUiState() {
        val hasError get() = error != null
    }

    object Loading : LoginUiState()
}
