/*
 * Drives a screen for choosing which immediate causes, root causes or preventive measures are
 * attached to one non-conformity. Navigation args in the SavedStateHandle supply a mode and a
 * non-conformity id. uiState loads the matching dictionary list and the stored record, then splits
 * the items into selected ones and remaining options, wrapped in Lce. Creating the view model
 * starts a background dictionary sync. UI actions take the loaded record from uiState and launch
 * an edit that, under a mutex, re-reads the latest stored record and saves the list with one
 * option added or removed.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import com.bradador.safeview.data.inspection.nonconformity.NonConformity
import com.bradador.safeview.interactor.defect.EditNonConformityInteractor
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor
import com.bradador.safeview.interactor.dictionary.GetNonConformityCausesInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@HiltViewModel
class NonConformityCausesViewModel @Inject constructor(
    private val getCauses: GetNonConformityCausesInteractor,
    private val getNonConformity: GetNonConformityInteractor,
    private val editNonConformity: EditNonConformityInteractor,
    savedStateHandle: SavedStateHandle,
): ViewModel() {

    /**
     * transformLatest cancels the previous inner flow whenever the args change, so only the newest
     * mode and id feed the state. With SharingStarted.Lazily, the upstream starts at the first
     * collector and keeps running for the life of viewModelScope.
     */
    val uiState = savedStateHandle.getFlow<NonConformityCausesArgs>("args")
        .transformLatest { args ->
            val options =  when(args.mode) {
                NonConformityCausesMode.ImmediateCause -> getCauses.getImmediateCauses()
                    .map { it.toOptionsImmediateCause() }
                NonConformityCausesMode.RootCause -> getCauses.getRootCauses()
                    .map { it.toOptionsRootCause() }
                NonConformityCausesMode.Measure -> getCauses.getMeasures()
                    .map { it.toMeasureCause() }
            }
            // filterNotNull holds back emissions while no record exists, so uiState stays Loading
            // until one does. combine emits only after both flows have emitted once, then again
            // whenever either one changes.
            val state = getNonConformity
                .getNonConformity(args.nonConformityId)
                .filterNotNull()
                .combine(options) { details, options ->
                    val selectedOptions = when(args.mode) {
                        NonConformityCausesMode.ImmediateCause -> {
                            details.nonConformity.immediateCause.toOptionsImmediateCause()
                        }
                        NonConformityCausesMode.RootCause -> {
                            details.nonConformity.rootCause.toOptionsRootCause()
                        }
                        NonConformityCausesMode.Measure -> {
                            details.nonConformity.measuresToPrevent.toMeasureCause()
                        }
                    }
                    NonConformityCausesUiState(
                        nonConformity = details,
                        mode = args.mode,
                        selected = selectedOptions,
                        options = options
                            .subtract(selectedOptions)
                            .toList(),
                    )
                }
            emitAll(state)
        }
        .map { Lce.Success(it) as Lce<NonConformityCausesUiState> }
        .catch { cause ->
            Timber.w(cause)
            // catch ends the upstream flow, so after an error the state stays at Error even if the
            // args change later.
            emit(Lce.Error(cause))
        }
        .stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue = Lce.Loading)

    init {
        // sync runs on the IO dispatcher. A failure is only logged, and the screen goes on using
        // the dictionary data that the interactor already provides.
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                getCauses.sync(false)
            }.onFailure { cause ->
                Timber.w("Unable to sync non conformity causes $cause")
            }
        }
    }

    fun onAction(
        action: NonConformityCausesUiAction,
    ) {
        viewModelScope.launch {
            // An action that arrives while uiState holds no data is dropped without any feedback.
            val nonConformity = uiState.value.data?.nonConformity?.nonConformity ?: return@launch
            when(action) {
                is NonConformityCausesUiAction.Select -> {
                    onOptionSelected(
                        nonConformity = nonConformity,
                        isAdd = true,
                        option = action.option,
                    )
                }
                is NonConformityCausesUiAction.Unselect -> {
                    onOptionSelected(
                        nonConformity = nonConformity,
                        isAdd = false,
                        option = action.option,
                    )
                }
                else -> {
                    // Only Select and Unselect change data. Every other action is logged and then
                    // ignored.
                    Timber.w("Unhandled UI action $action")
                }
            }
        }
    }

    /**
     * Serializes edits so that each read-modify-write starts only after the previous one has
     * finished.
     */
    private val editMutex = Mutex()

    private fun onOptionSelected(
        nonConformity: NonConformity,
        isAdd: Boolean,
        option: CauseOption,
    ) {
        viewModelScope.launch {
            editMutex.withLock {
            // The record is read again instead of using the parameter, which is a uiState snapshot
            // that can be stale. The parameter supplies only the id.
            val latest = getNonConformity.getNonConformity(nonConformity.id).filterNotNull().first().nonConformity
            when(option) {
                is CauseOption.ImmediateCauseOption -> {
                    val currentValue = latest.immediateCause
                    // The edit is built from the latest stored value, read while holding the edit
                    // lock. add does not check for an existing entry, and remove drops only the
                    // first equal element; it is a no-op when the element is absent.
                    val newValue = currentValue.toMutableList().apply {
                        if (isAdd) this.add(option.immediateCause)
                        else this.remove(option.immediateCause)
                    }
                    editNonConformity.editImmediateCause(
                        nonConformity = latest,
                        immediateCause = newValue,
                    )
                }
                is CauseOption.MeasureCauseOption -> {
                    val currentValue = latest.measuresToPrevent
                    val newValue = currentValue.toMutableList().apply {
                        if (isAdd) this.add(option.measure)
                        else this.remove(option.measure)
                    }
                    // Follows the same pattern as immediate causes: the whole rebuilt list is
                    // passed with the latest record.
                    editNonConformity.editMeasuresToPrevent(
                        nonConformity = latest,
                        measuresToPrevent = newValue,
                    )
                }
                is CauseOption.RootCauseOption -> {
                    val currentValue = latest.rootCause
                    val newValue = currentValue.toMutableList().apply {
                        if (isAdd) this.add(option.rootCause)
                        else this.remove(option.rootCause)
                    }
                    // Follows the same pattern for root causes: the full list replaces the stored
                    // one.
                    editNonConformity.editRootCause(
                        nonConformity = latest,
                        rootCause = newValue,
                    )
                }
            }
            }
        }
    }

    /**
     * The same conversion is used for both the dictionary list and the selected list, so subtract
     * compares options of the same kind.
     */
    private fun List<ImmediateCause>.toOptionsImmediateCause(): List<CauseOption.ImmediateCauseOption> {
        return this.map { cause -> CauseOption(cause) }
    }

    private fun List<RootCause>.toOptionsRootCause(): List<CauseOption.RootCauseOption> {
        return this.map { cause ->  CauseOption(cause) }
    }

    private fun List<Measure>.toMeasureCause(): List<CauseOption.MeasureCauseOption> {
        return this.map { measure -> CauseOption(measure) }
    }
}
