/*
 * Pairs the sign-in state with whether the initial sync still has to run.
 */
package com.bradador.safeview.ui.common

data class AppState(
    val authState: AuthViewModel.AuthState,
    val isInitSyncRequired: Boolean
)
