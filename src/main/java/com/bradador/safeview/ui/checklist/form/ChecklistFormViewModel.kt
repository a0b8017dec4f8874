/*
 * Turns the formId held in saved state into a stream of screen states for ChecklistFormScreen.
 * Each id loads its form through GetChecklistFormInteractor. Successes are wrapped as Lce.Success
 * and failures are logged and shown as Lce.Error.
 */
package com.bradador.safeview.ui.checklist.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bradador.safeview.interactor.task.checklist.ChecklistForm
import com.bradador.safeview.interactor.task.checklist.GetChecklistFormInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

@HiltViewModel
class ChecklistFormViewModel @Inject constructor(
    private val getForms: GetChecklistFormInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * When formId changes, flatMapLatest cancels the flow for the old form. With
     * SharingStarted.Lazily, loading starts at the first subscriber and then runs for the
     * ViewModel's lifetime, starting from Loading.
     */
    val uiState: StateFlow<Lce<ChecklistForm>> = savedStateHandle.getFlow<String>("formId")
        .flowOn(Dispatchers.IO)
        .flatMapLatest { formId -> getForms(formId) }
        .map<ChecklistForm, Lce<ChecklistForm>> { Lce.Success(it) }
        .catch { throwable ->
            Timber.w(throwable)
            // Catch completes the flow after this emission, so the state stays Error and no new
            // form ids are picked up.
            emit(Lce.Error(throwable))
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)
}
