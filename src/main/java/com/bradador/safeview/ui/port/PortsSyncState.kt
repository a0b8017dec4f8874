package com.bradador.safeview.ui.port

/**
 * Where the download of countries and ports from the server stands.
 */
sealed class PortsSyncState {
    object Initial : PortsSyncState()
    object Loading : PortsSyncState()
    object Success : PortsSyncState()
    data class Failure(val message: String) : PortsSyncState()
}
