/*
 * Loads one defect for the details screen and applies field edits to it. uiState starts at Loading
 * and resolves the defect id once, creating a custom defect when none was passed. It then maps
 * each DefectDetails from the interactor to a Success holding the fields built from it, and any
 * failure becomes an Error. onAction reads the defect from the latest state, so edits apply only
 * after a Success.
 */
package com.bradador.safeview.ui.defect.defectdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.interactor.defect.DefectDetails
import com.bradador.safeview.interactor.defect.DefectFieldActionInteractor
import com.bradador.safeview.interactor.defect.EditDefectInteractor
import com.bradador.safeview.interactor.defect.GetDefectsInteractor
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class DefectDetailsViewModel @Inject constructor(
    private val getDefectsInteractor: GetDefectsInteractor,
    private val editDefectInteractor: EditDefectInteractor,
    private val defectFieldActionInteractor: DefectFieldActionInteractor,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The defect given as "defectId"; without one, a new custom defect in "inspectionId", whose id
     * is then kept as "defectId" so that it is created once.
     */
    private val defectId: Flow<String> = flow {
        // Writing the new id back means a later collection, or a restored view model, reads it
        // instead of creating a second defect. A missing "inspectionId" throws here and ends as an
        // Error state.
        val id = savedStateHandle.get<String>("defectId")
            ?: editDefectInteractor.createCustomDefect(checkNotNull(savedStateHandle.get<String>("inspectionId")))
                .also { savedStateHandle["defectId"] = it }
        emit(id)
    }

    /**
     * Lazily starts on first collection and keeps running for the view model's life. An error ends
     * the flow, and Error remains the last state.
     */
    val uiState: StateFlow<Lce<DefectDetailsUiState>> = defectId
        .flatMapLatest { getDefectsInteractor.getDefectDetails(it) }
        .map<DefectDetails, Lce<DefectDetailsUiState>> { details ->
            Lce.Success(DefectDetailsUiState(details, getDefectsInteractor.transform(details)))
        }
        .catch { error ->
            Timber.w(error)
            emit(Lce.Error(error))
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)

    /**
     * Null until the defect has loaded.
     */
    fun defectId(): String? = uiState.value.data?.defectDetails?.defect?.id

    /**
     * Edits run one at a time, in the order they arrive.
     */
    private val actionDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * The single-thread dispatcher alone would not keep order, because an action suspended inside
     * the interactor frees the thread for the next one. The mutex holds each action until it
     * finishes.
     */
    private val actionMutex = Mutex()

    fun onAction(action: TaskFieldAction) {
        viewModelScope.launch(actionDispatcher) {
            actionMutex.withLock {
                // Edits that arrive before the defect has loaded are dropped.
                val defect = uiState.value.data?.defectDetails?.defect ?: return@launch
                // A failure is logged and dropped, so later actions still run and uiState is left
                // unchanged.
                try {
                    defectFieldActionInteractor.onAction(defect, action)
                } catch (t: Throwable) {
                    Timber.w(t)
                }
            }
        }
    }
}
