/*
 * Builds the screen state for choosing a PSC code for one defect and saves the chosen code. The
 * defect id from saved state drives a details stream, which is merged with the code list and a
 * sync flag into one Lce state kept in the view model scope. Selections read the defect from that
 * state.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.interactor.defect.DefectDetails
import com.bradador.safeview.interactor.defect.EditDefectInteractor
import com.bradador.safeview.interactor.defect.GetDefectsInteractor
import com.bradador.safeview.interactor.dictionary.DefectCodesInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PscCodeViewModel @Inject constructor(
    private val getDefectsInteractor: GetDefectsInteractor,
    private val editDefectInteractor: EditDefectInteractor,
    private val defectCodes: DefectCodesInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Emits true while the dictionaries are being synced, false once done
    private val syncCodesFlow: Flow<Boolean> = flow {
        // True is emitted before syncing so the screen can show it; false follows even on failure,
        // since the failure is only logged.
        emit(true)
        runCatching { defectCodes.syncDictionaries(false) }
            .onFailure { Timber.w("Unable to sync psc codes") }
        emit(false)
    }

    /**
     * combine waits until all three sources have emitted once, so the state stays Loading until
     * then. After that, any new value rebuilds the state from the latest of the others. Lazily
     * starts on the first subscriber and keeps running.
     */
    val uiState: StateFlow<Lce<PscCodeUiState>> = combine<DefectDetails, List<PscCode>, Boolean, Lce<PscCodeUiState>>(
        // defect flow from db needed in order to alter it
        savedStateHandle.getFlow<String>("defectId")
            .flatMapLatest { defectCodes -> getDefectsInteractor.getDefectDetails(defectCodes) },
        defectCodes.getPscCodes(),
        syncCodesFlow,
    ) { defectDetails, pscCodes, syncingCodes ->
        Lce.Success(
            PscCodeUiState(
                pscCodes,
                defectDetails,
                syncingCodes,
            )
        )
    }.catch {
        // An exception from any source ends the merged flow, so Error is the last state.
        Timber.w(it)
        emit(Lce.Error(it))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = Lce.Loading,
    )

    fun onAction(action: PscCodeUiAction.PscSelected) {
        viewModelScope.launch {
            // When the state holds no data, the selection is dropped.
            val defectDetails = uiState.value.data?.defectDetails ?: return@launch
            when (action) {
                is PscCodeUiAction.PscSelected -> {
                    editDefectInteractor.updatePscCode(
                        defectDetails.defect,
                        action.pscCode,
                    )
                }

                else -> {
                    Timber.w("Unhandled UI action $action")
                }
            }
        }
    }
}
