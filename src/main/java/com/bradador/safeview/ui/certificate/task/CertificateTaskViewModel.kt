/*
 * Drives a certificate task screen. The "taskId" saved-state entry feeds two flows: one loads the
 * task, runs the validator and publishes an Lce state, and the other works out what the next-task
 * button does. User edits go one at a time through a single-lane dispatcher and a mutex to the
 * update interactor, which is given the task held in the current state. Appear and disappear
 * events log the task definition to analytics when the loaded state has one.
 */
package com.bradador.safeview.ui.certificate.task

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.analytics.AnalyticsInteractor
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidation2
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidator2
import com.bradador.safeview.interactor.task.certificate.GetCertificateTaskInteractor
import com.bradador.safeview.interactor.task.certificate.UpdateCertificateTaskInteractor2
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@HiltViewModel
class CertificateTaskViewModel @Inject constructor(
    getCertificateTask: GetCertificateTaskInteractor,
    certificateTaskValidator: CertificateTaskValidator2,
    private val getNextTask: GetNextTaskInteractor2,
    private val updateTask: UpdateCertificateTaskInteractor2,
    private val analyticsInteractor: AnalyticsInteractor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * transformLatest cancels collection of the old task whenever taskId emits, so only the latest
     * task's emissions reach validation. Each task emission is validated again, so validation
     * results follow every change to the stored task.
     */
    val uiState: StateFlow<Lce<CertificateTaskUiState>> = savedStateHandle.getFlow<String>("taskId")
        .transformLatest { taskId ->
            emitAll(getCertificateTask(taskId))
        }
        .map { task ->
            val failedValidations = certificateTaskValidator(task)

            val validationResult = createValidationResult(failedValidations)
            val uiState = CertificateTaskUiState(
                task,
                validationResult
            )
            // The cast widens the type to Lce so that catch can emit Lce.Error and stateIn can
            // start from Lce.Loading.
            Lce.Success(uiState) as Lce<CertificateTaskUiState>
        }
        .catch {
            // After catch emits the error, this flow completes, so uiState stays at Error and
            // later taskId changes are not picked up.
            Timber.w(it)
            emit(Lce.Error(it))
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)

    /**
     * distinctUntilChanged keeps a repeated taskId from restarting the lookup. A null next
     * definition maps to Done, which is also the initial value. WhileSubscribed(0) stops the
     * lookup as soon as the last collector leaves.
     */
    val nextTaskAction: StateFlow<NextTaskButtonAction> = savedStateHandle.getFlow<String>("taskId")
        .distinctUntilChanged()
        .transformLatest { emitAll(getNextTask(it)) }
        .map { taskDefinition ->
            taskDefinition?.let { NextTaskButtonAction.OpenNextTask(it) } ?: NextTaskButtonAction.Done
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), NextTaskButtonAction.Done)

    /**
     * Edits run one at a time, in the order they arrive.
     */
    private val actionDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Even on a single-lane dispatcher, a suspended update lets the next queued action start. The
     * mutex is held across the suspension, so each update finishes before the next begins.
     */
    private val actionMutex = Mutex()

    fun onUiAction(action: CertificateTaskUiAction) {
        viewModelScope.launch(actionDispatcher) {
            actionMutex.withLock { handleModificationAction(action) }
        }
    }

    private suspend fun handleModificationAction(action: CertificateTaskUiAction) {
        // Needs uiState to hold Lce.Success. The task is read at the moment the lock is taken, so
        // each edit sees the state emitted after earlier edits, as far as the reload has arrived.
        val task = (uiState.value as Lce.Success).data.task

        when (action) {
            is CertificateTaskUiAction.NotApplicableChanged -> {
                updateTask.setNotApplicable(task, action.value)
            }
            is CertificateTaskUiAction.OriginalOnBoardChanged -> {
                updateTask.setOriginalOnBoard(task, action.value)
            }
            is CertificateTaskUiAction.ElectronicCopyOnBoardChanged -> {
                updateTask.setElectronicCopyOnBoard(task, action.value)
            }
            is CertificateTaskUiAction.DateOfIssueChanged -> {
                updateTask.setDateOfIssue(task, action.value)
            }
            is CertificateTaskUiAction.DateOfExpiryChanged -> {
                updateTask.setDateOfExpiry(task, action.value)
            }
            is CertificateTaskUiAction.NextAnnualDueDateChanged -> {
                updateTask.setNextAnnualDueDate(task, action.value)
            }
            is CertificateTaskUiAction.NextIntermediateDueDateChanged -> {
                updateTask.setIntermediateDueDate(task, action.value)
            }
            is CertificateTaskUiAction.NextRenewalDueDateChanged -> {
                updateTask.setRenewalDueDate(task, action.value)
            }
        }
    }

    /**
     * Sorts failed validations into per-field lists by type. Fields with no matching validation
     * type always get empty lists. For example, failures [DateOfIssueRequired,
     * NextRenewalDueDateRequired] give one entry each in dateOfIssueIssues and
     * nextRenewalDueIssues, and both stay in issues.
     */
    private fun createValidationResult(failedValidations: List<CertificateTaskValidation2>): ValidationResult {
        val nextAnnualDueIssues = failedValidations.filterIsInstance<CertificateTaskValidation2.NextAnnualDueDateRequired>()
        val nextRenewalDueIssues = failedValidations.filterIsInstance<CertificateTaskValidation2.NextRenewalDueDateRequired>()
        val dateOfIssueIssues = failedValidations.filterIsInstance<CertificateTaskValidation2.DateOfIssueRequired>()
        val dateOfExpiryIssues = failedValidations.filterIsInstance<CertificateTaskValidation2.DateOfExpiryRequired>()

        return ValidationResult(
            issues = failedValidations,
            notApplicableIssues = emptyList(),
            originalOnBoardIssues = emptyList(),
            dateOfIssueIssues = dateOfIssueIssues,
            dateOfExpiryIssues = dateOfExpiryIssues,
            nextAnnualDueIssues = nextAnnualDueIssues,
            nextIntertermediateDueIssues = emptyList(),
            nextRenewalDueIssues = nextRenewalDueIssues
        )
    }

    /**
     * Reads the state once when the coroutine runs. If there is no task definition at that moment,
     * nothing is logged, and the call is not retried later.
     */
    fun onAppear() {
        viewModelScope.launch(Dispatchers.IO) {
            uiState.value.data?.task?.definition?.let {
                analyticsInteractor.logTaskOpened(it)
            }
        }
    }

    fun onDisappear() {
        viewModelScope.launch(Dispatchers.IO) {
            uiState.value.data?.task?.definition?.let {
                analyticsInteractor.logTaskClosed(it)
            }
        }
    }
}
