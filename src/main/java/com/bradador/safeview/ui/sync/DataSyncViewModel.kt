/*
 * Enqueues the initial sync once a user is signed in, and maps the work's WorkInfo onto a
 * DataSyncUiState for the screen. init starts the sync, and the screen's retry calls startSync
 * again.
 */
package com.bradador.safeview.ui.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.bradador.safeview.interactor.auth.GetUserInteractor
import com.bradador.safeview.interactor.sync.InitialSyncProgress
import com.bradador.safeview.work.InitialSyncWorker
import com.bradador.safeview.work.WorkManagerHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DataSyncViewModel @Inject constructor(
    private val getUser: GetUserInteractor,
    private val workManagerHelper: WorkManagerHelper,
) : ViewModel() {

    val uiState: StateFlow<DataSyncUiState> = workManagerHelper.initialSyncWorkInfo()
        .map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Lazily, DataSyncUiState.Idle)

    init {
        startSync()
    }

    /**
     * Starts the initial sync once somebody is signed in; a sync already enqueued or running is kept.
     */
    fun startSync() {
        viewModelScope.launch {
            // Suspends until getUser emits a non-null user, so nothing is enqueued while signed
            // out; the wait ends if viewModelScope is cancelled.
            getUser().filterNotNull().first()
            workManagerHelper.startInitialSync()
        }
    }

    /**
     * No WorkInfo yet means Idle. ENQUEUED, BLOCKED and RUNNING all count as Syncing, using
     * InitialSyncProgress.initial until the worker reports progress, so a freshly enqueued job
     * shows initial progress.
     */
    private fun WorkInfo?.toUiState(): DataSyncUiState = when (this?.state) {
        null -> DataSyncUiState.Idle
        WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING ->
            DataSyncUiState.Syncing(InitialSyncWorker.progressOf(progress) ?: InitialSyncProgress.initial)
        WorkInfo.State.SUCCEEDED -> DataSyncUiState.Succeeded
        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> DataSyncUiState.Error
    }
}
