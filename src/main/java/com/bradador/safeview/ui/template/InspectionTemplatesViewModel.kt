/*
 * Runs a template-picking screen: stored templates stream from an interactor into a state flow, a
 * template sync runs once at startup and again on refresh, and user actions pass through a shared
 * flow to one collector that handles them in order. Creating an inspection uses the vessel id held
 * in saved state and publishes the result wrapped in an Event. UI state changes only through
 * setState.
 */
package com.bradador.safeview.ui.template

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bradador.safeview.interactor.inspection.CreateInspectionInteractor2
import com.bradador.safeview.interactor.template.GetInspectionTemplatesInteractor2
import com.bradador.safeview.interactor.template.SyncInspectionTemplatesInteractor
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionTemplate2
import com.bradador.safeview.ui.common.Event
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class InspectionTemplatesViewModel @Inject constructor(
    getInspectionTemplates: GetInspectionTemplatesInteractor2,
    private val createInspectionInteractor: CreateInspectionInteractor2,
    private val syncTemplates: SyncInspectionTemplatesInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _uiState = MutableStateFlow(InspectionTemplatesState.INITIAL)
    /**
     * Falls back to 0 when no "vesselId" key is saved, and createInspection then passes 0 to the
     * interactor.
     */
    private val vesselIdStateFlow: StateFlow<Int> = savedStateHandle.getStateFlow("vesselId", 0)
    private val _inspectionCreated = MutableStateFlow<Event<Inspection2>?>(null)
    /**
     * No replay or buffer, so emit suspends until the collector takes the action, and an action
     * emitted with no subscriber is lost.
     */
    private val pendingActions = MutableSharedFlow<InspectionTemplatesAction>()

    val uiState: StateFlow<InspectionTemplatesState> = _uiState
    val inspectionCreated: StateFlow<Event<Inspection2>?> = _inspectionCreated

    init {
        viewModelScope.launch {
            // Each branch starts its own coroutine, so this collector returns quickly and a slow
            // sync does not hold up the next action.
            pendingActions.collect { action ->
                when (action) {
                    is InspectionTemplatesAction.CreateInspection -> createInspection(action.templateInfo.template)
                    // A user refresh forces the sync; the startup call below does not.
                    InspectionTemplatesAction.Refresh -> refreshTemplates(true)
                    else -> Timber.wtf("Unhandled action $action")
                }
            }
        }

        viewModelScope.launch {
            getInspectionTemplates()
                .flowOn(Dispatchers.IO)
                .collect { templates ->
                    setState { copy(templates = templates) }
                }
        }

        refreshTemplates(false)
    }

    fun submitAction(action: InspectionTemplatesAction) {
        viewModelScope.launch {
            pendingActions.emit(action)
        }
    }

    private fun createInspection(template: InspectionTemplate2) {
        Timber.d("Create inspection from ${template.id}")
        // The vessel id is read on the calling thread when the action is handled, before work
        // moves to IO.
        val vesselId = vesselIdStateFlow.value
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                createInspectionInteractor(vesselId, template)
            }.onSuccess { inspection ->
                Timber.i("Inspection ${inspection.id} created")
                _inspectionCreated.value = Event(inspection)
            }.onFailure { e ->
                Timber.w(e, "Unable to create inspection")
            }
        }
    }

    private fun refreshTemplates(force: Boolean) {
        viewModelScope.launch {
            Timber.i("Refresh templates force = $force")
            // A sync failure is only logged; any progress value already stored in the state stays
            // as it was.
            runCatching {
                syncTemplates(force)
                    .collect { progress ->
                        setState { copy(progress = progress) }
                    }
            }.onSuccess {
                Timber.i("Templates sync success")
            }.onFailure { e ->
                Timber.w(e, "Templates sync error")
            }
        }
    }

    private fun setState(reducer: InspectionTemplatesState.() -> InspectionTemplatesState) {
        // The reducer receives the current state, so copy(progress = p) keeps the current
        // templates unchanged.
        _uiState.value = _uiState.value.reducer()
    }
}
