/*
 * Publishes the defect list screen's state as a StateFlow of Lce values, driven by the inspection
 * id kept in saved state, and passes delete actions to the edit interactors. Each id starts a
 * combine of three interactor flows, whose latest values are split into a defects tab model and a
 * non-conformity tab model. The delete calls do not touch the state; any change to the lists
 * reaches the UI only through those observed flows.
 */
package com.bradador.safeview.ui.defect.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.defect.EditDefectInteractor
import com.bradador.safeview.interactor.defect.EditNonConformityInteractor
import com.bradador.safeview.interactor.defect.GetDefectsInteractor
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor
import com.bradador.safeview.interactor.defect.NonConformityDetails
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DefectsViewModel @Inject constructor(
    private val getDefects: GetDefectsInteractor,
    private val editDefect: EditDefectInteractor,
    private val getNonConformity: GetNonConformityInteractor,
    private val editNonConformity: EditNonConformityInteractor,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * transformLatest cancels the running combine when the saved id changes, so only the newest
     * inspection is shown. combine emits nothing until each of the three flows has emitted once,
     * so the state stays Loading until then. stateIn starts collecting on the first subscriber and
     * keeps running in viewModelScope.
     */
    val uiState: StateFlow<Lce<DefectsUiState>> = savedStateHandle.getFlow<String>("inspectionId")
        .transformLatest { inspectionId ->
            emitAll<Lce<DefectsUiState>>(
                combine(
                    getDefects.getChecklistDefects(inspectionId),
                    getDefects.getCustomDefects(inspectionId),
                    getNonConformity.getNonConformityList(inspectionId)
                ) { checklistDefects, customDefects, nonConformityList ->
                    val nonConformityTabData = NonConformityTabData(
                        sectionNonConformityList = nonConformityList.filterIsInstance<NonConformityDetails.SectionNonConformity>(),
                        customNonConformityList = nonConformityList.filterIsInstance<NonConformityDetails.CustomNonConformity>()
                    )
                    // Checklist and custom defects are passed through unchanged, in the order the
                    // interactor gives them.
                    val defectsTabData =
                        DefectsTabData(checklistDefects, customDefects)
                    Lce.Success(
                        DefectsUiState(
                            nonConformityTabData = nonConformityTabData,
                            defectsTabData = defectsTabData
                        )
                    )
                }
            )
        }
        .catch { cause ->
            Timber.w(cause)
            // An exception from any source completes the upstream, so the state stays Error and a
            // later id change no longer reloads it.
            emit(Lce.Error(cause))
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)

    /**
     * Reads saved state directly and returns null if no id was set.
     */
    fun getInspectionId() = savedStateHandle.get<String>("inspectionId")

    fun onAction(action: DefectsUiAction) {
        // Only the two delete actions are handled; any other action is just logged as a warning.
        when (action) {
            is DefectsUiAction.DeleteCustomDefect -> deleteCustomDefect(action.defect)
            is DefectsUiAction.DeleteCustomNonConformity -> deleteCustomNonConformity(action.nonConformity)
            else -> Timber.w("Unhandled ui action $action")
        }
    }

    private fun deleteCustomNonConformity(nonConformity: NonConformityDetails.CustomNonConformity) {
        // Runs on IO without waiting, and reports no result back to the screen.
        viewModelScope.launch(Dispatchers.IO) {
            editNonConformity.deleteNonConformity(nonConformity)
        }
    }

    private fun deleteCustomDefect(defect: Defect) {
        // Runs on IO without waiting, and reports no result back to the screen.
        viewModelScope.launch(Dispatchers.IO) {
            editDefect.deleteCustomDefect(defect)
        }
    }
}
