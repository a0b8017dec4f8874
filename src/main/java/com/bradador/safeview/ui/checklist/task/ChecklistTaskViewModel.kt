/*
 * Backs a checklist task screen by turning the task id kept in saved state into two observable
 * states: one holds the task, its transformed form and the QHSE codes as a loading, success or
 * error value, and the other holds the action for the next-task button. Both flows start on first
 * collection and run in the view model's scope. Field edits and open or close analytics read the
 * latest loaded task from uiState, and the analytics calls do nothing until it holds a success.
 */
package com.bradador.safeview.ui.checklist.task

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.interactor.analytics.AnalyticsInteractor
import com.bradador.safeview.interactor.dictionary.DefectCodesInteractor
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskFieldActionInteractor
import com.bradador.safeview.interactor.task.checklist.GetChecklistTaskInteractor
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractor2
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.general.task.NextTaskButtonAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ChecklistTaskViewModel @Inject constructor(
    getChecklistTask: GetChecklistTaskInteractor,
    getDictionaries: DefectCodesInteractor,
    private val getNextTask: GetNextTaskInteractor2,
    private val editTask: ChecklistTaskFieldActionInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val uiState = combine(
        savedStateHandle.getFlow<String>("taskId").transformLatest {
            // transformLatest cancels the previous task subscription whenever the id changes. Null
            // emissions are dropped, so the state keeps the last non-null task.
            emitAll(getChecklistTask.invoke(it).filterNotNull())
        },
        getDictionaries.getQhseCodes()
    ) { task, qhseCodes ->
        val viewState = ChecklistTaskUiState(
            task,
            getChecklistTask.transform(task),
            qhseCodes
        )
        // The cast widens the type so that catch can emit an Error into the same flow.
        Lce.Success(viewState) as Lce<ChecklistTaskUiState>
    }.catch { throwable ->
        Timber.w(throwable)
        // After an Error is emitted, the upstream has ended, so the state stays Error with no
        // retry.
        emit(Lce.Error(throwable))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = Lce.Loading
    )

    /**
     * distinctUntilChanged keeps a repeated id from restarting the next-task lookup.
     */
    val nextTaskAction: StateFlow<NextTaskButtonAction> = savedStateHandle
        .getFlow<String>("taskId")
        .distinctUntilChanged()
        .transformLatest { taskId ->
            emitAll(getNextTask(taskId))
        }
        .map { nextTask ->
            if (nextTask == null) {
                // A null next task means nothing follows, so the button shows Done, which is also
                // the value before the first result.
                NextTaskButtonAction.Done
            } else {
                NextTaskButtonAction.OpenNextTask(nextTask)
            }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(scope = viewModelScope, initialValue = NextTaskButtonAction.Done, started = SharingStarted.Lazily)

    fun onAction(action: TaskFieldAction) {
        // Runs in viewModelScope, so a pending edit is cancelled when the view model is cleared.
        viewModelScope.launch {
            editTask.onAction((uiState.value as Lce.Success<ChecklistTaskUiState>).data.task, action)
        }
    }

    fun onAppear() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = uiState.value
            // While the state is Loading or Error, the open event is skipped and is not logged
            // later.
            if (value is Lce.Success) {
                analyticsInteractor.logTaskOpened(value.data.task.definition)
            }
        }
    }

    fun onDisappear() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = uiState.value
            if (value is Lce.Success) {
                analyticsInteractor.logTaskClosed(value.data.task.definition)
            }
        }
    }
}
