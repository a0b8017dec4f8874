/*
 * Drives the screen for one general inspection task, picked by the "taskId" entry in the saved
 * state. That id feeds two StateFlows. uiState wraps the loaded task, its validation result and
 * its field constraints in an Lce. nextTaskAction chooses between opening a following task and
 * finishing. User edits go through onUiAction into an unlimited channel, and a single coroutine
 * drains it, sending each action to the edit interactor according to the current task's kind.
 * Action handling reads uiState.value, so it expects the task to be loaded already, and onAppear
 * and onDisappear log analytics for the loaded task's definition.
 */
package com.bradador.safeview.ui.general.task

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.interactor.analytics.AnalyticsInteractor
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractor2
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractor
import com.bradador.safeview.interactor.task.general.GeneralTaskValidator
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class GeneralTaskViewModel @Inject constructor(
    getGeneralTask: GetGeneralTaskInteractor,
    internal val editGeneralTaskInteractor: EditGeneralTaskInteractor,
    internal val validator: GeneralTaskValidator,
    internal val getNextTask: GetNextTaskInteractor2,
    private val analyticsInteractor: AnalyticsInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * transformLatest cancels the subscription to the previous task whenever taskId changes, and
     * filterNotNull drops null emissions so that a missing task leaves the state as it was.
     * SharingStarted.Lazily starts the chain on its first collector, which is the init block, and
     * keeps it running until viewModelScope is cleared.
     */
    val uiState: StateFlow<Lce<GeneralTaskUiState>> = savedStateHandle.getFlow<String>("taskId")
        .transformLatest { taskId ->
            emitAll(
                getGeneralTask(taskId),
            )
        }
        .filterNotNull()
        .map<GeneralTask, Lce<GeneralTaskUiState>> { task ->
            Lce.Success(
                GeneralTaskUiState(
                    task,
                    validator(task),
                    editGeneralTaskInteractor.getFieldsConstraints(),
                ),
            )
        }
        .catch { e ->
            Timber.w(e)
            // catch ends the upstream after emitting, so once an Error is emitted, later taskId
            // changes or task updates no longer reach uiState.
            emit(Lce.Error(e))
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue = Lce.Loading)

    /**
     * distinctUntilChanged stops the same id from querying the next task again. A null definition
     * becomes Done, which is also the value shown before the first result arrives. WhileSubscribed
     * stops the query while nobody collects.
     */
    val nextTaskAction: StateFlow<NextTaskButtonAction> = savedStateHandle.getFlow<String>("taskId")
        .distinctUntilChanged()
        .transformLatest { taskId ->
            emitAll(
                getNextTask(taskId)
            )
        }
        .map { definition ->
            definition?.let {
                NextTaskButtonAction.OpenNextTask(
                    task = it
                )
            } ?: NextTaskButtonAction.Done
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = NextTaskButtonAction.Done
        )

    /**
     * An UNLIMITED capacity means trySend never fails for lack of room, so onUiAction never drops
     * an action for that reason.
     */
    private val uiActions = Channel<GeneralTaskUiAction>(Channel.UNLIMITED)

    init {
        // Instruction tasks are marked as read as soon as they are loaded.
        viewModelScope.launch(Dispatchers.IO) {
            // Collecting here starts the lazily shared uiState right away. The first filter keeps
            // only Success values, which is what makes the later data!! calls hold. markAsRead is
            // skipped for definitions that are already completed, so repeated emissions of a read
            // task do not write again.
            uiState
                .filter { it is Lce.Success }
                .filter { it.data!!.task is GeneralTask.InstructionTask }
                .map { it.data!!.task as GeneralTask.InstructionTask }
                .collect { task ->
                    if (!task.definition.isCompleted) {
                        editGeneralTaskInteractor.markAsRead(task)
                    }
                }
        }
        // UI actions are handled one at a time, in the order they were sent.
        viewModelScope.launch(Dispatchers.IO) {
            for (action in uiActions) {
                // The task is read when each action is handled, not when it is sent, so edits
                // apply to the latest loaded state. The cast requires uiState to be Success at
                // that moment.
                val task = (uiState.value as Lce.Success).data.task
                // Actions for an InstructionTask are ignored.
                when (task) {
                    is GeneralTask.InstructionTask -> Unit
                    is GeneralTask.ListTask -> handleListTaskUiAction(task, action)
                    is GeneralTask.RecordTask -> handleRecordTaskUiAction(task, action)
                    is GeneralTask.SimpleTask -> handleSimpleTaskUiAction(task, action)
                }
            }
        }
    }

    fun onUiAction(action: GeneralTaskUiAction) {
        // Actions are queued and handled sequentially by a single IO coroutine.
        uiActions.trySend(action)
    }

    /**
     * List tasks accept no actions yet, so every action is only logged.
     */
    private fun handleListTaskUiAction(task: GeneralTask.ListTask, action: GeneralTaskUiAction) {
        Timber.w("Unhandled UI action $action")
    }

    /**
     * Only DeleteRecord changes a record task, and it passes the record carried by the action.
     */
    private suspend fun handleRecordTaskUiAction(task: GeneralTask.RecordTask, action: GeneralTaskUiAction) {
        when (action) {
            is GeneralTaskUiAction.DeleteRecord -> {
                editGeneralTaskInteractor.deleteRecord(task, action.record)
            }
            else -> {
                Timber.w("Unhandled UI action $action")
            }
        }
    }

    /**
     * Each Change action fills exactly one named argument of modifySimpleTaskResult for the field
     * identified by action.template. For example, ChangeInteger with integer 5 calls
     * modifySimpleTaskResult(task, template, int = 5).
     */
    private suspend fun handleSimpleTaskUiAction(task: GeneralTask.SimpleTask, action: GeneralTaskUiAction) {
        when (action) {
            is GeneralTaskUiAction.ChangeBoolean -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                boolean = action.value,
            )
            is GeneralTaskUiAction.ChangeDate -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                date = action.date,
            )
            is GeneralTaskUiAction.ChangeDateTime -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                dateTime = action.dateTime,
            )
            is GeneralTaskUiAction.ChangeText -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                text = action.text,
            )
            is GeneralTaskUiAction.ChangeInteger -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                int = action.integer,
            )
            is GeneralTaskUiAction.ChangeDecimal -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                decimal = action.decimal,
            )
            is GeneralTaskUiAction.ChangePort -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                port = action.port,
            )
            is GeneralTaskUiAction.ChangeVessel -> editGeneralTaskInteractor.modifySimpleTaskResult(
                task,
                action.template,
                vessel = action.vessel,
            )
            else -> Timber.w("Unhandled UI action $action")
        }
    }

    fun onAppear() {
        viewModelScope.launch(Dispatchers.IO) {
            // Logs nothing when the current state carries no task, for example while it is still
            // Loading.
            uiState.value.data?.task?.definition?.let { analyticsInteractor.logTaskOpened(it) }
        }
    }

    fun onDisappear() {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the state at the moment of the call, so the definition closed here can differ
            // from the one logged as opened if the task reloaded in between.
            uiState.value.data?.task?.definition?.let { analyticsInteractor.logTaskClosed(it) }
        }
    }
}
