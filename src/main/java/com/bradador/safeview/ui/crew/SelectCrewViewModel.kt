/*
 * Builds the crew-selection screen state for a general task and applies the user's choices to that
 * task. The navigation args in SavedStateHandle drive a flow that joins the task with a
 * vessel-crew or auditor list, hides names that already hold a result, and exposes the outcome as
 * a StateFlow that starts at Loading. onUiAction reads the latest state and hands select or delete
 * actions to the edit interactor. No state is set here directly.
 */
package com.bradador.safeview.ui.crew

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.interactor.crew.GetCrewListInteractor
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractor
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@HiltViewModel
class SelectCrewViewModel @Inject constructor(
    private val getGeneralTask: GetGeneralTaskInteractor,
    private val getCrewList: GetCrewListInteractor,
    private val editGeneralTask: EditGeneralTaskInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * flatMapLatest cancels the previous combine whenever new args arrive. Any exception thrown
     * upstream, including the error() calls for unsupported task or result types, is caught after
     * flowOn and emitted as Lce.Error. Once that happens the upstream has ended, so the state
     * stays at Error. SharingStarted.Lazily starts collection on the first subscriber and keeps it
     * running for the life of viewModelScope.
     */
    val uiState: StateFlow<Lce<SelectCrewUiState>> = savedStateHandle.getFlow<SelectCrewArgs>("args")
        .flatMapLatest<SelectCrewArgs, Lce<SelectCrewUiState>> { args ->

            combine(
                getGeneralTask(args.taskId).filterNotNull(),
                getCrewOptions(args)
            ) { task, crewOptions ->

                val relevantResults = when (task) {
                    is GeneralTask.ListTask -> task.taskResults
                    is GeneralTask.SimpleTask -> {
                        // A SimpleTask counts only the result stored for this template. If the
                        // template has no entry, the list is empty and every option is offered.
                        task.templatesWithResults[args.template]?.let { listOf(it) } ?: emptyList()
                    }

                    else -> error("Unsupported task type ${task.javaClass}")
                }

                // Crew that already has a result is not offered again
                val crewAlreadySelected = relevantResults.mapNotNull {
                    it.crew
                }
                val filteredOptions = crewOptions.filterNot {
                    // Options are matched by value, which holds the full name in both
                    // getCrewOptions branches. For example, if "A B" already has a result, the
                    // option whose value is "A B" is removed.
                    it.value in crewAlreadySelected
                }

                // markingName falls back to "Select crew" when the template has no name.
                Lce.Success(
                    SelectCrewUiState.GeneralTaskCrewUiState(
                        markingName = args.template.name ?: "Select crew",
                        task = task,
                        template = args.template,
                        relevantResults = relevantResults,
                        crewOptions = filteredOptions,
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
        .catch {
            Timber.w(it)
            emit(Lce.Error(it))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Lce.Loading
        )

    fun onUiAction(action: SelectCrewUiAction) {
        viewModelScope.launch(Dispatchers.IO) {
            // The action is dropped if uiState has no data yet, such as while it is still Loading.
            val state = uiState.value.data ?: return@launch
            when (state) {
                is SelectCrewUiState.GeneralTaskCrewUiState -> {
                    when (action) {
                        is SelectCrewUiAction.SelectCrew -> {
                            handleGeneralTaskSelectCrew(state, action)
                        }
                        is SelectCrewUiAction.DeleteCrew -> {
                            // Deletion uses the task captured in the current state snapshot, not a
                            // fresh read.
                            editGeneralTask.deleteTaskResult(state.task, action.taskResult)
                        }
                        else -> Timber.w("Unhandled ui action $action")
                    }
                }
            }
        }
    }

    /**
     * Both branches put the full name in value, and that string is what later gets written as the
     * selected crew. Result types other than VesselCrew and Auditor throw here. Because this runs
     * inside flatMapLatest, that exception becomes Lce.Error through the catch above.
     */
    private fun getCrewOptions(args: SelectCrewArgs) = when (args.template.resultType) {
        TaskResultType.VesselCrew -> {
            getCrewList.getVesselCrew(args.taskId)
                .map { crew ->
                    crew.map { crew ->
                        SelectCrewOption(
                            label = crew.fullName,
                            description = crew.rank,
                            value = crew.fullName,
                        )
                    }
                }
        }

        TaskResultType.Auditor -> {
            getCrewList.getAuditors()
                .map { user ->
                    user.map { auditor ->
                        SelectCrewOption(
                            label = auditor.fullName,
                            description = null,
                            value = auditor.fullName,
                        )
                    }
                }
        }

        else -> error("Unsupported taskResultType ${args.template.resultType}")
    }

    /**
     * A ListTask gets an additional result, while a SimpleTask has the result for the state's
     * template modified in place. In both cases the option's value is passed as the crew.
     */
    private suspend fun handleGeneralTaskSelectCrew(
        state: SelectCrewUiState.GeneralTaskCrewUiState,
        action: SelectCrewUiAction.SelectCrew,
    ) {
        when (val task = state.task) {
            is GeneralTask.ListTask -> {
                editGeneralTask.addListTaskResult(task, action.crew.value)
            }

            is GeneralTask.SimpleTask -> {
                editGeneralTask.modifySimpleTaskResult(
                    task,
                    state.template,
                    crew = action.crew.value
                )
            }
            else -> Timber.w("This type of tasks is not supported")
        }
    }


}
