/*
 * Turns a saved inspection id into a screen state for an inspection's general details, and writes
 * user edits back through the update interactor. The id from saved state drives an inspection
 * stream; each inspection received is wrapped with the inspection types and its validation
 * failures, grouped per field as message lists. `uiState` is the shared state: `onUiAction` reads
 * the current inspection from it and does nothing unless it holds a loaded inspection. Edits run
 * in a background queue, and failures are only logged.
 */
package com.bradador.safeview.ui.general.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.dictionary.GetInspectionTypesInteractor2
import com.bradador.safeview.interactor.inspection.FullInspection
import com.bradador.safeview.interactor.inspection.GeneralInfoValidation
import com.bradador.safeview.interactor.inspection.GeneralInfoValidator
import com.bradador.safeview.interactor.inspection.GetInspectionGeneralTaskInteractor
import com.bradador.safeview.interactor.inspection.UpdateInspectionFieldsInteractor
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@HiltViewModel
class GeneralInfoViewModel @Inject constructor(
    getInspection: GetInspectionGeneralTaskInteractor,
    getInspectionTypes: GetInspectionTypesInteractor2,
    generalSectionValidation: GeneralInfoValidator,
    private val updateInspection: UpdateInspectionFieldsInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Stays null until "inspectionId" is set in the saved state, and `filterNotNull` keeps the
     * screen in `Lce.Loading` until then.
     */
    private val inspectionIdStateFlow: StateFlow<String?> = savedStateHandle.getStateFlow<String?>("inspectionId", null)

    /**
     * `flatMapLatest` drops the stream for the old id when the id changes. Every inspection
     * emitted rebuilds the whole state: types are fetched again and validation runs again on the
     * IO dispatcher. `WhileSubscribed` stops this work while nothing collects.
     */
    val uiState: StateFlow<Lce<GeneralInfoUiState>> = inspectionIdStateFlow
        .filterNotNull()
        .flatMapLatest { inspectionId ->
            getInspection(inspectionId)
        }.map<FullInspection, Lce<GeneralInfoUiState>> { inspection: FullInspection ->
            Lce.Success(
                data = GeneralInfoUiState(
                    inspection = inspection,
                    inspectionTypes = getInspectionTypes(),
                    validationResult = validationResultsFrom(generalSectionValidation(inspection)),
                )
            )
        }.catch { error ->
            Timber.w(error)
            // After `catch` emits the error, this collection of the chain ends, so later
            // inspections are not turned into new states.
            emit(Lce.Error(error))
        }.distinctUntilChanged()
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = Lce.Loading
        )

    /**
     * Edits run one at a time, in the order they arrive.
     */
    private val actionDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * If an update call suspends, the one-thread dispatcher alone would let the next action start
     * meanwhile. The mutex makes each action wait until the previous one has finished.
     */
    private val actionMutex = Mutex()

    fun onUiAction(action: GeneralInfoUiAction) {
        // The inspection is read here, when the action arrives, not when it runs. A queued action
        // therefore updates the snapshot taken at that moment.
        val uiState = uiState.value as? Lce.Success<GeneralInfoUiState>

        // While loading, or after an error, every action is dropped silently.
        val inspection = uiState?.data?.inspection ?: return

        viewModelScope.launch(actionDispatcher) { actionMutex.withLock {
            // Any exception from an update is caught and logged; nothing is shown.
            runCatching {
                when (action) {
                    is GeneralInfoUiAction.EmbarkDateChanged -> {
                        updateInspection.setEmbarkDate(inspection, action.date)
                    }

                    is GeneralInfoUiAction.DisembarkDateChanged -> {
                        updateInspection.setDisembarkDate(inspection, action.date)
                    }

                    is GeneralInfoUiAction.EmbarkPortChanged -> {
                        updateInspection.setEmbarkPort(inspection, action.port)
                    }

                    is GeneralInfoUiAction.DisembarkPortChanged -> {
                        updateInspection.setDisembarkPort(inspection, action.port)
                    }

                    is GeneralInfoUiAction.VesselOwnSuperintendentChanged -> {
                        updateInspection.setOwnSuperintendent(inspection, action.value)
                    }

                    is GeneralInfoUiAction.InspectionTypeChanged -> {
                        updateInspection.setType(inspection, action.type)
                    }

                    else -> {
                        // Action types not listed above are only logged; no update is made.
                        Timber.w("Unhandled GeneralSectionUiAction $action")
                    }
                }
            }.onFailure { error ->
                Timber.w(error)
            }
        } }
    }

    /*
     * Validation Results mappings
     */

    private fun validationResultsFrom(fails: List<GeneralInfoValidation>): GeneralInfoValidationResult =
        GeneralInfoValidationResult(
            inputFails = fails,
            inspectionTypeErrors = fails.generateErrors(GeneralInfoValidation.InspectionTypeRequired::class),
            embarkPortErrors = fails.generateErrors(GeneralInfoValidation.EmbarkPortRequired::class),
            embarkDateErrors = fails.generateErrors(
                GeneralInfoValidation.EmbarkDateRequired::class,
                GeneralInfoValidation.EmbarkDateAfterDisembark::class
            ),
            disembarkPortErrors = fails.generateErrors(GeneralInfoValidation.DisembarkPortRequired::class),
            disembarkDateErrors = fails.generateErrors(
                GeneralInfoValidation.DisembarkDateRequired::class,
                GeneralInfoValidation.EmbarkDateAfterDisembark::class
            ),
        )

    /**
     * Each failure's exact runtime class is compared with the given classes, and the failures'
     * order is kept. For example, fails [EmbarkDateRequired, EmbarkDateAfterDisembark] give the
     * embark date both descriptions, and the disembark date only the second.
     */
    private fun List<GeneralInfoValidation>.generateErrors(vararg classes: KClass<out GeneralInfoValidation>): List<String> =
        this.filter { validation ->
            validation::class in classes
        }.map { validation ->
            validation.description
        }
}
