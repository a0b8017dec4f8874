/*
 * Shows a screen for choosing crew members from a Lce-wrapped state. The top bar title comes from
 * the loaded state's markingName, and the back button sends BackPressed. On success, CrewListBody
 * first lists the chosen task results, where a tap sends DeleteCrew, then the remaining crew
 * options, where a tap sends SelectCrew. All changes leave through the actioner callback, and the
 * screen holds no state of its own. A preview builds sample state with forty options, three of
 * them already chosen.
 */
package com.bradador.safeview.ui.crew

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.component.SafeViewScaffold
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce

/**
 * The title stays empty while loading or on error; the back lambda is remembered per actioner, so
 * BackButton gets the same instance across recompositions.
 */
@Composable
fun SelectCrewScreen(
    lce: Lce<SelectCrewUiState>,
    actioner: (SelectCrewUiAction) -> Unit,
) = SafeViewScaffold(topBar = {
    InsetAwareTopAppBar(
        title = {
            if (lce is Lce.Success) Text(text = lce.data.markingName)
        },
        navigationIcon = {
            val onBack = remember(actioner) {
                { actioner(SelectCrewUiAction.BackPressed) }
            }
            BackButton(onClick = onBack)
        },
    )
}) {
    // Loading shows a spinner, Error shows its message centered, and Success renders the crew list
    // for the general-task state.
    when (lce) {
        is Lce.Success -> when (val state = lce.data) {
            is SelectCrewUiState.GeneralTaskCrewUiState -> CrewListBody(
                selected = state.relevantResults,
                options = state.crewOptions,
                actioner = actioner,
            )
        }

        is Lce.Error -> CenterErrorText(errorText = lce.message)

        Lce.Loading -> CenterProgressIndicator()
    }
}

/**
 * Stateless list: the caller decides which options are offered, so it must drop already chosen
 * crew from options itself.
 */
@Composable
fun CrewListBody(
    selected: List<TaskResult>,
    options: List<SelectCrewOption>,
    actioner: (SelectCrewUiAction) -> Unit,
) {
    InsetAwareLazyColumn {
        // The SELECTED header and its rows appear only when at least one result exists.
        if (selected.isNotEmpty()) {
            item(key = "Header SELECTED") {
                ListHeader(text = "SELECTED")
            }
            // Rows are keyed by result id, and each result must carry a crew name, or composing
            // that row throws.
            items(items = selected, key = { it.id }) { item ->
                val crew = item.crew ?: throw KotlinNullPointerException("Crew cannot be null in TaskResult")
                SVListItem(
                    modifier = Modifier.clickable {
                        actioner(SelectCrewUiAction.DeleteCrew(item))
                    },
                    icon = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                    text = { Text(text = crew) },
                )
            }
        }
        // Header keys are fixed strings, so they must not match any result id or option value used
        // as a key in the same list.
        item(key = "header MASTER & CREW") {
            ListHeader(text = "MASTER & CREW")
        }
        // Options are keyed by value, so values must be unique across the list.
        items(items = options, key = { it.value }) {
            // Remembered per actioner and option, so each row keeps a stable click lambda between
            // recompositions.
            val onClick = remember(actioner, it) {
                { actioner(SelectCrewUiAction.SelectCrew(it)) }
            }
            // The overline line is shown only when the option has a description.
            SVListItem(
                modifier = Modifier.clickable(onClick = onClick),
                text = { Text(text = it.label) },
                overlineText = it.description?.let { text -> { Text(text = text) } },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CrewListBodyPreview() {
    val options = List(40) {
        SelectCrewOption("Crew name $it", null, value = "Crew name $it")
    }
    // Picks "Crew name 2", "Crew name 5" and "Crew name 7" as the already chosen crew.
    val selected = options.slice(listOf(2, 5, 7))
    // Removes the three picked options, leaving 37 rows in the MASTER & CREW section.
    val remaining = options - selected
    val template = TaskResult(
        id = "",
        taskId = "",
        resultType = TaskResultType.VesselCrew,
        "Task",
    )

    val tpl = TaskResultTemplate(null, null, TaskResultType.VesselCrew, true)

    // Each chosen option becomes a copy of the template whose crew is the option's value, which
    // the SELECTED rows display.
    val results = selected.map { template.copy(crew = it.value) }

    val state: SelectCrewUiState.GeneralTaskCrewUiState = SelectCrewUiState.GeneralTaskCrewUiState(
        markingName = "Select crew",
        task = GeneralTask.ListTask(
            TaskDefinition(
                id = "",
                sectionId = "",
                taskTemplateId = "",
                orderId = 1,
                question = "question 123",
                subSection = "subsection",
                helpText = "help text",
                type = TaskType2.AuditGeneralTask,
                tag = null,
                isCompleted = false,
            ),
            tpl,
            null,
            null,
            results.toMutableList(),
        ),
        template = tpl,
        relevantResults = results,
        crewOptions = remaining,
    )
    // The actioner ignores every action, so taps in the preview do nothing.
    CrewListBody(
        selected = state.relevantResults,
        options = state.crewOptions,
        actioner = {},
    )
}
