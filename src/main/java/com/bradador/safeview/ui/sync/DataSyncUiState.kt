/*
 * Screen states of the initial sync; Syncing carries the worker's latest progress, and Error
 * covers both failure and cancellation.
 */
package com.bradador.safeview.ui.sync

import com.bradador.safeview.interactor.sync.InitialSyncProgress

sealed class DataSyncUiState {
    object Idle : DataSyncUiState()
    object Succeeded : DataSyncUiState()
    data class Syncing(val syncState: InitialSyncProgress) : DataSyncUiState()
    object Error : DataSyncUiState()
}
