/*
 * Turns the defect id held in saved state into a stream of loading, success or error states for
 * the evidence screen. Each id is looked up through the defects interactor, and its details are
 * wrapped in a success state. A failure is logged and becomes an error state.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bradador.safeview.interactor.defect.DefectDetails
import com.bradador.safeview.interactor.defect.GetDefectsInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

@HiltViewModel
class NonConformityEvidenceViewModel @Inject constructor(
    private val getDefectsInteractor: GetDefectsInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts as Loading and only begins collecting on the first subscriber, then keeps running
     * until the ViewModel scope is cleared. flatMapLatest drops the lookup for an older id when a
     * new one arrives.
     */
    val uiState: StateFlow<Lce<NonConformityEvidenceUiState>> =
        savedStateHandle.getFlow<String>("defectId")
            .flatMapLatest { defectId ->
                getDefectsInteractor
                    .getDefectDetails(defectId)
            }
            .map<DefectDetails, Lce<NonConformityEvidenceUiState>> { defectDetails ->
                Lce.Success(
                    NonConformityEvidenceUiState(defectDetails = defectDetails)
                )
            }
            .catch { error ->
                Timber.w(error)
                emit(Lce.Error(error))
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)

    fun onAction(action: NonConformityEvidenceUiAction) {
        // No actions are handled yet
    }
}
