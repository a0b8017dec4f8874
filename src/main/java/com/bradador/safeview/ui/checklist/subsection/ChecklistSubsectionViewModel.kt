/*
 * Turns a section id and subsection name from saved navigation state into a loading, success or
 * error state for a checklist subsection screen, with tasks optionally narrowed by a user-chosen
 * filter. A change to either saved key restarts the interactor's flow, while filter changes arrive
 * through onUiAction and only re-filter the latest loaded data.
 */
package com.bradador.safeview.ui.checklist.subsection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.section.GetChecklistSectionDetailsInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

@HiltViewModel
class ChecklistSubsectionViewModel @Inject constructor(
	private val getSubsection: GetChecklistSectionDetailsInteractor,
	savedStateHandle: SavedStateHandle,
) : ViewModel() {

	private val filterState = MutableStateFlow(TaskFilter.All)

	/**
	 * A change to either key cancels the previous interactor flow and starts a new one; Lazily
	 * starts the pipeline at the first collector and keeps it until the view model is cleared,
	 * with Loading shown until the first value arrives.
	 */
	val uiState: StateFlow<Lce<ChecklistSubsectionUiState>> = savedStateHandle
		.getFlow<String>("sectionId")
		.combine(savedStateHandle.getFlow<String>("subsection")) { sectionId, subsection ->
			sectionId to subsection
		}
		.transformLatest { (sectionId, subsection) ->
			emitAll(getSubsection(sectionId, subsection))
		}
		.combine(filterState) { subsection, filter ->
			ChecklistSubsectionUiState(
				section = subsection.section,
				subsectionTitle = savedStateHandle.get<String>("subsection")!!,
				tasks = when (filter) {
					TaskFilter.All -> subsection.tasks
					// For tasks A completed and B open, Uncompleted yields only B.
					TaskFilter.Uncompleted -> subsection.tasks.filter { !it.definition.isCompleted }
				},
				filter = filter,
			).let<ChecklistSubsectionUiState, Lce<ChecklistSubsectionUiState>> {
				Lce.Success(it)
			}
		}
		.catch {
			Timber.w(it)
			emit(Lce.Error(it))
		}
		.flowOn(Dispatchers.IO)
		.stateIn(
			scope = viewModelScope,
			started = SharingStarted.Lazily,
			initialValue = Lce.Loading,
		)

	fun onUiAction(action: ChecklistSubsectionUiAction) {
		when (action) {
			is ChecklistSubsectionUiAction.FilterTasks -> {
				// Setting a filter equal to the current one emits nothing, since a state flow
				// ignores equal values.
				filterState.value = action.filter
			}
			else -> Timber.w("Unable to handle $action")
		}
	}
}
