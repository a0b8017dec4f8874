/*
 * Exposes one record of a record task as a state stream and turns edits from the screen into calls
 * on the task-editing interactor. The task id and record id come from the saved state. The task is
 * loaded, cast to a record task and paired with the record id to pick an existing record or create
 * an empty one. Edit actions read the current success state and run one after another in
 * background coroutines against the task and record held in it.
 */
package com.bradador.safeview.ui.general.record

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractor
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@HiltViewModel
class RecordViewModel @Inject constructor(
    private val getGeneralTask: GetGeneralTaskInteractor,
    private val editGeneralTask: EditGeneralTaskInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Keeps later emissions of the task or the record id from creating a second empty record. It
     * is never reset, so it holds for the life of this view model.
     */
    private var emptyRecordCreated = false

    /**
     * Starts on first collection and holds Loading until the first combined value. A new task id
     * cancels the previous task flow. A task that is not a record task fails the cast and ends in
     * Error.
     */
    val uiState: StateFlow<Lce<RecordUiState>> = savedStateHandle.getFlow<String>("taskId")
        .flatMapLatest(getGeneralTask::invoke)
        .map { it as GeneralTask.RecordTask }
        .combine<GeneralTask.RecordTask, Int, Lce<RecordUiState>>(savedStateHandle.getFlow<Int>("recordId")) { task, recordId ->
            // A non-positive record id means a new record; the empty record is created only once
            val record = if(recordId > 0) {
                // Throws when no record has this id. The catch below turns that into an Error
                // state.
                task.records.first { it.recordId == recordId }
            } else {
                // Once the empty record has been created, every later emission reads it back as
                // the task's last record.
                if(emptyRecordCreated) task.records.last() else editGeneralTask.createEmptyRecord(task).also {
                    emptyRecordCreated = true
                }
            }

            Lce.Success(
                RecordUiState(
                    task = task,
                    record = record,
                    fieldsConstraints = editGeneralTask.getFieldsConstraints(),
                )
            )
        }
        .catch {
            Timber.w(it)
            // After this emission the upstream has finished, so the state stays Error from then
            // on.
            emit(Lce.Error(it))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Lce.Loading,
        )

    /**
     * Edits run one at a time, in the order they arrive.
     */
    private val actionDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * The single-thread dispatcher alone lets one edit's suspended work interleave with the next,
     * so the mutex keeps each edit whole.
     */
    private val actionMutex = Mutex()

    fun onUiAction(action: RecordUiAction) {
        // Valid only once the state is Success; while it is Loading or Error this cast throws. The
        // snapshot is taken here, so a queued edit applies to the task and record as they were
        // when the action arrived.
        val state = uiState.value as Lce.Success
        viewModelScope.launch(actionDispatcher) { actionMutex.withLock {
            when(action) {
                is RecordUiAction.ChangeText -> editGeneralTask.modifyRecordTaskResult(
                    task = state.data.task,
                    record = state.data.record,
                    template = action.template,
                    text = action.text
                )
                is RecordUiAction.ChangeDate -> editGeneralTask.modifyRecordTaskResult(
                    task = state.data.task,
                    record = state.data.record,
                    template = action.template,
                    date = action.date,
                )
                is RecordUiAction.ChangeDateTime -> editGeneralTask.modifyRecordTaskResult(
                    task = state.data.task,
                    record = state.data.record,
                    template = action.template,
                    dateTime = action.dateTime,
                )
            }

        } }
    }

}
