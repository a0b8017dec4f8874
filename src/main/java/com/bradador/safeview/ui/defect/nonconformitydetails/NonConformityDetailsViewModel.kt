/*
 * Backs the non-conformity details screen by turning navigation arguments into an observable UI
 * state and routing user edits to the edit interactor. Arguments from the saved state pick the
 * record to observe, either an existing one or a freshly created custom one. Each emitted record
 * becomes a success state carrying its constraints and name-validation results. Edits read the
 * record from the current state, so they only take effect once that state holds loaded data.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.inspection.nonconformity.NonConformity
import com.bradador.safeview.interactor.defect.EditNonConformityInteractor
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor
import com.bradador.safeview.interactor.defect.NonConformityDetails
import com.bradador.safeview.interactor.validator.NonConformityValidation
import com.bradador.safeview.interactor.validator.NonConformityValidator
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * The opt-in covers flatMapLatest, which cancels the previous record subscription whenever new
 * arguments arrive.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class NonConformityDetailsViewModel @Inject constructor(
    private val getNonConformity: GetNonConformityInteractor,
    private val editNonConformity: EditNonConformityInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Opening from an inspection creates a new custom non-conformity; otherwise the given one is shown.
    private val detailsFlow: Flow<NonConformityDetails> = savedStateHandle.getFlow<NonConformityDetailsArgs>("args")
        .flatMapLatest { args ->
            val id = if (args.inspectionId == null) {
                // If neither an inspection id nor a non-conformity id is set, this throws, and the
                // catch below turns it into an error state.
                args.nonConformityId!!
            } else {
                // Each arguments value carrying an inspection id calls the interactor again, so
                // each such emission works on a newly created record.
                editNonConformity.createCustomNonConformity(args.inspectionId)
            }
            // Null emissions are skipped, so the screen keeps showing the last non-null record
            // instead of switching to an error.
            getNonConformity.getNonConformity(id).filterNotNull()
        }

    /**
     * Lazily starts collecting on the first subscriber and keeps collecting for the whole
     * viewModelScope, even with no subscribers.
     */
    val uiState: StateFlow<Lce<NonConformityDetailsUiState>> = detailsFlow
        .map<NonConformityDetails, Lce<NonConformityDetailsUiState>> { details ->
            Lce.Success(
                NonConformityDetailsUiState(
                    nonConformityDetails = details,
                    constraints = editNonConformity.getConstraints(details.nonConformity),
                    validationResult = validationResultFor(details.nonConformity),
                )
            )
        }
        .catch { error ->
            Timber.w(error)
            // catch ends the upstream flow, so after an error uiState stays in Error and later
            // record changes no longer show up.
            emit(Lce.Error(error))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Lce.Loading
        )

    private fun validationResultFor(nonConformity: NonConformity?): NonConformityValidationResult {
        // Only NameRequired results are kept; any other validation result from the validator is
        // ignored on this screen.
        val validationResults = NonConformityValidator.validate(nonConformity).filterIsInstance<NonConformityValidation.NameRequired>()
        return NonConformityValidationResult(nameValidations = validationResults)
    }

    /**
     * Edits run one at a time, in the order they arrive.
     */
    private val actionDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * The single-thread dispatcher alone would still let two edits interleave at suspension
     * points; holding the mutex makes each edit finish before the next one starts.
     */
    private val actionMutex = Mutex()

    fun onAction(action: NonConformityDetailsUiAction) {
        // The record is read inside the lock, so each edit starts from whatever state the flow
        // holds once the previous edit has finished.
        viewModelScope.launch(actionDispatcher) { actionMutex.withLock {
            // Actions that arrive while the state is Loading or Error are dropped.
            val data = uiState.value.data?.nonConformityDetails ?: return@launch
            // Details without a non-conformity also drop the action.
            val nonConformity = data.nonConformity ?: return@launch
            // Action types without a branch here are only logged, and nothing is edited.
            when (action) {
                is NonConformityDetailsUiAction.ChangeName -> editNonConformity.editName(nonConformity, action.name)
                is NonConformityDetailsUiAction.ChangeActionRequired -> editNonConformity.editActionRequired(nonConformity, action.actionRequired)
                is NonConformityDetailsUiAction.ChangeDueDate -> editNonConformity.editDueDate(nonConformity, action.dueDate)
                is NonConformityDetailsUiAction.ChangeImmediateCause -> editNonConformity.editImmediateCause(nonConformity, action.immediateCause)
                is NonConformityDetailsUiAction.ChangeImmediateCauseRemarks -> editNonConformity.editImmediateCauseRemarks(nonConformity, action.immediateCauseRemarks)
                is NonConformityDetailsUiAction.ChangeRootCause -> editNonConformity.editRootCause(nonConformity, action.rootCause)
                is NonConformityDetailsUiAction.ChangeRootCauseRemarks -> editNonConformity.editRootCauseRemarks(nonConformity, action.rootCauseRemarks)
                is NonConformityDetailsUiAction.ChangeMeasuresToPrevent -> editNonConformity.editMeasuresToPrevent(nonConformity, action.measuresToPrevent)
                is NonConformityDetailsUiAction.ChangeMeasuresToPreventDueDate -> editNonConformity.editMeasureToPreventDueDate(nonConformity, action.measuresToPreventDueDate)
                is NonConformityDetailsUiAction.ChangeMeasuresToPreventRemarks -> editNonConformity.editMeasuresToPreventRemarks(nonConformity, action.measuresToPreventRemarks)
                is NonConformityDetailsUiAction.ChangeRemarks -> editNonConformity.editRemarks(nonConformity, action.remarks)
                else -> Timber.w("Not handled ui action $action")
            }
        } }
    }

    fun nonConformityId(): String? {
        // Returns null while Loading or Error; for a newly created custom record it returns the
        // created id once that record has been emitted.
        return uiState.value.data?.nonConformityDetails?.nonConformity?.id
    }
}
