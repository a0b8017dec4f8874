/*
 * Lays out a general task screen as a scaffold whose top bar and body follow a loading, success or
 * error state. The body is framed by a shared column that puts the task content above a next-task
 * button. On success the task's subtype picks the body composable. Every user event goes up as a
 * GeneralTaskUiAction through the single actioner callback. The previews at the end build sample
 * simple and record tasks from one shared definition and a map of empty results, one per field
 * type.
 */
package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractor
import com.bradador.safeview.interactor.task.general.GeneralTaskFieldsConstraints
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.NextButtonSurface
import com.bradador.safeview.ui.common.lce.Lce
import com.google.accompanist.insets.navigationBarsPadding

// Content of the create-record button
internal val generalTaskCreateLabel: @Composable RowScope.() -> Unit = {
    Text("CREATE RECORD")
}

@Composable
fun GeneralFormTaskScreen(
    lce: Lce<GeneralTaskUiState>,
    nextTaskAction: NextTaskButtonAction,
    actioner: (GeneralTaskUiAction) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = {
                    if (lce is Lce.Success) {
                        // The title exists only on success, so while loading or on error the bar
                        // has no title.
                        Text(
                            text = lce.data.task.definition.question
                        )
                    }
                },
                navigationIcon = {
                    BackButton(
                        remember(actioner) {
                            {
                                // Remembered against actioner, so BackButton gets the same lambda
                                // across recompositions until the callback itself changes.
                                actioner(GeneralTaskUiAction.BackPressed)
                            }
                        }
                    )
                },
                actions = {
                    if (lce is Lce.Success) {
                        val task = lce.data.task
                        // The top-bar create button appears only for record tasks whose
                        // canAddRecords is true. RecordTaskBody shows its own create button only
                        // while the task has no records.
                        if (task is GeneralTask.RecordTask && task.canAddRecords) {
                            Button(
                                onClick = {
                                    actioner(
                                        GeneralTaskUiAction.CreateRecord(task)
                                    )
                                },
                                content = generalTaskCreateLabel,
                            )
                        }
                    }
                }
            )
        },
    ) { _ ->
        when (lce) {
            is Lce.Success -> {
                val taskUiState = lce.data
                val task = taskUiState.task
                // This is the four-argument overload below, which frames the body with the next
                // button. It is not the list-task body of the same name.
                GeneralListTaskBody(
                    task = task,
                    nextTaskButtonAction = nextTaskAction,
                    actioner = actioner,
                ) {
                    // No else branch, so this when names all four task subtypes. The ListTask
                    // branch resolves to the two-argument GeneralListTaskBody by its argument
                    // types, and only SimpleTaskBody receives the field constraints.
                    when (task) {
                        is GeneralTask.InstructionTask -> InstructionTaskBody(task)
                        is GeneralTask.ListTask -> GeneralListTaskBody(task, actioner)
                        is GeneralTask.SimpleTask ->
                            SimpleTaskBody(
                                task, taskUiState.constraints, actioner
                            )
                        is GeneralTask.RecordTask -> RecordTaskBody(task, actioner)
                    }
                }
            }
            is Lce.Error -> CenterErrorText(lce.message)
            // Loading shows a spinner. Any other Lce state draws nothing.
            Lce.Loading -> CenterProgressIndicator()
            else -> {}
        }
    }
}

/**
 * Wraps any task body in a full-height column padded for the navigation bar, with the next-task
 * button at the bottom. The button sends NextTask carrying the given action, whatever the task
 * type.
 */
@Composable
fun GeneralListTaskBody(
    task: GeneralTask,
    nextTaskButtonAction: NextTaskButtonAction,
    actioner: (GeneralTaskUiAction) -> Unit,
    body: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the body all height the button does not use, which keeps the button
        // pinned to the bottom even when the body is short.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            body()
        }

        // OpenNextTask is matched by type and Done as a single object. For example, Done yields
        // the label "LAST ONE".
        val nextButtonText = when (nextTaskButtonAction) {
            is NextTaskButtonAction.OpenNextTask -> "NEXT TASK"
            NextTaskButtonAction.Done -> "LAST ONE"
        }

        // Keyed on both inputs, so a changed next-task action rebuilds the click lambda instead of
        // sending the old action.
        val saveButtonAction = remember(actioner, nextTaskButtonAction) {
            {
                actioner(
                    GeneralTaskUiAction.NextTask(nextTaskButtonAction)
                )
            }
        }

        // The surface tells whether the task definition reports itself completed, whichever label
        // the button shows.
        NextButtonSurface(
            buttonText = nextButtonText,
            isCompleted = task.definition.isCompleted,
            onClick = saveButtonAction,
        )

    }
}

/**
 * Shared sample definition for both previews. isCompleted is false, so the next button surface
 * shows its not-completed state.
 */
private val definitionPreview = TaskDefinition(
    id = "",
    sectionId = "general",
    taskTemplateId = "",
    orderId = 1,
    question = "General task question",
    subSection = "",
    helpText = "Help text",
    type = TaskType2.AuditGeneralTask,
    tag = null,
    isCompleted = false,
)

/**
 * Builds one template per listed result type, each mapped to a null result, so every field starts
 * empty. For example, TaskResultType.Integer yields a template named "Integer field name" whose
 * value is null.
 */
private val templatesWithEmptyResult = listOf(
    TaskResultType.Text,
    TaskResultType.Auditor,
    TaskResultType.Integer,
    TaskResultType.DateTime,
    TaskResultType.Date,
    TaskResultType.Port,
    TaskResultType.Boolean,
    TaskResultType.Vessel
).map {
    TaskResultTemplate(subGroup = null, name = "${it.name} field name", resultType = it, false) to null
}.toMap()

/**
 * A simple task whose templates all have null results, showing every field type in its empty
 * state.
 */
private val simpleTaskPreview = GeneralTask.SimpleTask(
    definitionPreview,
    templatesWithEmptyResult
)

@DevicePreviews
@Composable
fun PreviewSimpleTask() {
    // Shows the simple task with the Done action, so the button reads "LAST ONE". It has no filled
    // results, uses the interactor's text and number limits, and its actioner ignores every
    // action.
    GeneralFormTaskScreen(
        Lce.Success(
            GeneralTaskUiState(
                task = simpleTaskPreview,
                filledResults = emptyList(),
                constraints = GeneralTaskFieldsConstraints(
                    textFieldLimit = EditGeneralTaskInteractor.textFieldLimit,
                    numberFieldLimit = EditGeneralTaskInteractor.numberFieldLimit
                )
            )
        ),
        NextTaskButtonAction.Done,
        {}
    )
}

@DevicePreviews
@Composable
fun RecordTaskEmptyPreview() {
    // Record task with no record bounds, the preview templates and an empty records list, so the
    // body shows its centred create-record button.
    GeneralFormTaskScreen(
        Lce.Success(
            GeneralTaskUiState(
                task = GeneralTask.RecordTask(
                    definitionPreview,
                    minRecords = null,
                    maxRecords = null,
                    templates = templatesWithEmptyResult.keys.toList(),
                    mutableListOf()
                ),
                filledResults = emptyList(),
                constraints = GeneralTaskFieldsConstraints(
                    textFieldLimit = EditGeneralTaskInteractor.textFieldLimit,
                    numberFieldLimit = EditGeneralTaskInteractor.numberFieldLimit
                )
            )
        ),
        NextTaskButtonAction.Done,
        {}
    )
}
