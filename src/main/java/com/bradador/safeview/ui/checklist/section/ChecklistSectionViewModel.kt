/*
 * Turns a section id kept in saved state into the matching checklist section, wraps each result or
 * failure in Lce, and exposes it as a StateFlow for the screen.
 */
package com.bradador.safeview.ui.checklist.section

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.section.ChecklistSection
import com.bradador.safeview.interactor.section.GetChecklistSectionDetailsInteractor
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
class ChecklistSectionViewModel @Inject constructor(
    getSection: GetChecklistSectionDetailsInteractor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * flatMapLatest drops the previous section's flow whenever a new sectionId arrives; Lazily
     * starts the pipeline at the first collector and keeps it running for the ViewModel's
     * lifetime, with Loading shown until the first section arrives.
     */
    val uiState: StateFlow<Lce<ChecklistSection>> = savedStateHandle
        .getFlow<String>("sectionId")
        .flowOn(Dispatchers.IO)
        .flatMapLatest { sectionId -> getSection(sectionId) }
        .map<ChecklistSection, Lce<ChecklistSection>> { section -> Lce.Success(section) }
        .catch { error ->
            Timber.w(error)
            // catch ends the flow after emitting, so Error stays the final state and nothing
            // retries.
            emit(Lce.Error(error))
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)
}
