/*
 * Exposes an inspection's details and its upload work status to the screen, both keyed by the
 * inspection id read from saved state. Details are wrapped as loading, success or error and shared
 * as a StateFlow that starts on first collection. Upload status follows the same id. Screen
 * actions enter through onUiAction, which starts an upload using the id of the loaded details.
 */
package com.bradador.safeview.ui.inspection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.inspection.GetInspectionDetailsInteractor
import com.bradador.safeview.interactor.inspection.InspectionWithProgress
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.work.WorkManagerHelper
import com.bradador.safeview.work.WorkState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

@HiltViewModel
class InspectionViewModel @Inject constructor(
    getInspectionDetails: GetInspectionDetailsInteractor,
    private val workManagerHelper: WorkManagerHelper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val inspectionIdFlow: Flow<String> = savedStateHandle.getFlow("inspectionId")

    val uiState: StateFlow<Lce<InspectionWithProgress>> = inspectionIdFlow
        .transformLatest { id -> emitAll(getInspectionDetails(id)) }
        .map<InspectionWithProgress, Lce<InspectionWithProgress>> { details ->
            Lce.Success(details)
        }
        .catch {
            Timber.w(it)
            emit(Lce.Error(it))
        }
        .stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue = Lce.Loading)

    /**
     * Not shared, so each collector runs its own work-state query.
     */
    val uploadState: Flow<WorkState> = inspectionIdFlow
        .transformLatest { id ->
            val state = workManagerHelper.inspectionUploadWorkState(id)
            emitAll(state)
        }

    fun onUiAction(action: InspectionUiAction) {
        when (action) {
            InspectionUiAction.UploadInspection -> uploadInspection()
            else -> Timber.w("Not handled action $action")
        }
    }

    private fun uploadInspection() {
        // Precondition: uiState must hold Success here, or the cast throws.
        val inspection = (uiState.value as Lce.Success)
        workManagerHelper.submitInspection(inspection.data.inspection.inspection.id)
    }
}
