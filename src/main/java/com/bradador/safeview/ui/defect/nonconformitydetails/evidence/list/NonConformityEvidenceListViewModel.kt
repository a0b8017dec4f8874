/*
 * Turns the nonConformityId saved-state argument into a StateFlow of loading, success or error
 * states, and forwards evidence deletions to the edit interactor. Because of flatMapLatest, a new
 * id cancels the previous details stream. Null details are dropped, so the state keeps its
 * previous value until a non-null one arrives. onAction launches each action as its own coroutine
 * in viewModelScope.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractor
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor
import com.bradador.safeview.interactor.defect.NonConformityDetails
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class NonConformityEvidenceListViewModel @Inject constructor(
    private val getNonConformity: GetNonConformityInteractor,
    private val editNonConformityEvidence: EditNonConformityEvidenceInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts as Loading. With SharingStarted.Lazily, collection begins at the first subscriber and
     * keeps running for the view model's lifetime, so later collectors get the latest state.
     */
    val uiState: StateFlow<Lce<NonConformityEvidenceListUiState>> = savedStateHandle
        .getFlow<String>("nonConformityId")
        .flatMapLatest { getNonConformity.getNonConformity(it).filterNotNull() }
        .map<NonConformityDetails, Lce<NonConformityEvidenceListUiState>> { Lce.Success(NonConformityEvidenceListUiState(it)) }
        .catch { e ->
            Timber.w(e)
            // After catch emits, the flow completes, so no later details arrive and Error stays as
            // the final state.
            emit(Lce.Error(e))
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)

    fun onAction(action: NonConformityEvidenceListUiAction) {
        viewModelScope.launch {
            when (action) {
                is NonConformityEvidenceListUiAction.DeleteCustomEvidence -> {
                    editNonConformityEvidence.deleteNonConformityImages(action.nonConformityImages)
                }
                else -> Timber.w("Unhandled UI action $action")
            }
        }
    }

}
