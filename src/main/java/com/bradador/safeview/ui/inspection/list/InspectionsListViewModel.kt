/*
 * Holds the inspections list screen state as an Lce that starts as Loading and becomes Success
 * when the list flow first emits. At creation it collects that flow on the IO dispatcher and
 * starts a sync. UI actions lead to a sync, a delete followed by a sync, or a download. While a
 * download runs, its inspection is kept in loadingInspections. That bookkeeping casts the state to
 * Success, so it depends on the list having emitted at least once.
 */
package com.bradador.safeview.ui.inspection.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.inspection.DeleteInspectionInteractor2
import com.bradador.safeview.interactor.inspection.DownloadInspectionInteractor2
import com.bradador.safeview.interactor.inspection.GetInspectionsListInteractor2
import com.bradador.safeview.interactor.inspection.InspectionWithFormsStatus
import com.bradador.safeview.interactor.inspection.SyncInspectionsInteractor2
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class InspectionsListViewModel @Inject constructor(
    getInspectionsList: GetInspectionsListInteractor2,
    private val downloadInspectionInteractor: DownloadInspectionInteractor2,
    private val deleteInspectionInteractor: DeleteInspectionInteractor2,
    private val syncInspectionsInteractor: SyncInspectionsInteractor2
) : ViewModel() {

    /**
     * Remains Loading until getInspectionsList emits, and nothing in this class sets Error.
     */
    private val _uiState = MutableStateFlow<Lce<InspectionsListState>>(Lce.Loading)
    val uiState: StateFlow<Lce<InspectionsListState>> = _uiState

    init {
        viewModelScope.launch {
            // flowOn moves only the upstream work to IO, while updateState runs in the
            // viewModelScope context.
            getInspectionsList().flowOn(Dispatchers.IO).collect { inspections ->
                updateState(inspections)
            }
        }

        // Starts alongside the collection above, not after it, and a failure is only logged.
        syncInspections()
    }

    fun onAction(action: InspectionsListAction) {
        // SyncInspections is matched as an object, the two payload actions by type in the inner
        // when, and any other action is only logged.
        when (action) {
            InspectionsListAction.SyncInspections -> syncInspections()
            else -> {
                when (action) {
                    is InspectionsListAction.DeleteInspection -> deleteInspection(action.inspectionSummary.inspection.inspection)
                    is InspectionsListAction.DownloadInspection -> downloadInspection(action.inspectionSummary.inspection.inspection)
                    else -> {
                        Timber.w("Unhandled UI action $action")
                    }
                }
            }
        }
    }

    private fun updateState(inspections: List<InspectionWithFormsStatus>) {
        // update reruns this lambda if another coroutine changes the state at the same moment. The
        // Success branch keeps the current loadingInspections, and the Error and Loading branches
        // start with an empty loading list.
        _uiState.update { state -> when (state) {
            is Lce.Success -> state.copy(data = state.data.copy(completedInspections = inspections))
            is Lce.Error, Lce.Loading -> Lce.Success(
                InspectionsListState(
                    inspections,
                    listOf()
                )
            )
        } }
    }

    private fun deleteInspection(inspection: Inspection2) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                deleteInspectionInteractor(inspection.id)
            }.onSuccess {
                Timber.i("Inspection ${inspection.id} deleted")
            }.onFailure {
                Timber.w(it, "Unable to delete inspection ${inspection.id}")
            }
            // Runs whether the delete succeeded or failed.
            syncInspections()
        }
    }

    private fun syncInspections() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                syncInspectionsInteractor()
            }.onSuccess {
                Timber.i("Inspection sync success")
            }.onFailure {
                Timber.w(it, "Inspection sync failed")
            }
        }
    }

    private fun downloadInspection(inspection: Inspection2) {
        viewModelScope.launch(Dispatchers.IO) {
            // The entry is added before the call and removed after it, whatever the outcome,
            // because runCatching catches the failure. Two taps on inspection A give [A, A], and
            // the first download to finish leaves [A].
            modifyLoadingInspectionState { it.add(inspection) }
            runCatching {
                downloadInspectionInteractor(inspection.id)
            }.onSuccess {
                Timber.i("Inspection ${inspection.id} downloaded")
            }.onFailure {
                Timber.w(it, "Inspection download")
            }
            modifyLoadingInspectionState { it.remove(inspection) }
        }
    }

    // Expects the state to be already loaded; applies the change to a copy of the loading list.
    private fun modifyLoadingInspectionState(action: (MutableList<Inspection2>) -> Unit) {
        // If the list flow has not emitted yet, the state is Loading and this cast throws.
        _uiState.update { current ->
            val state = (current as Lce.Success).data
            val loadingInspections = state.loadingInspections.toMutableList()
            action(loadingInspections)
            Lce.Success(state.copy(loadingInspections = loadingInspections))
        }
    }
}
