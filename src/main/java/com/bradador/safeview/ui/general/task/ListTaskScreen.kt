/*
 * Draws a list task as one scrolling column: the question, the help text when present, a centred
 * button, and one row per task result showing that result's crew. The button only sends
 * ShowCrewPicker with the task; choosing crew happens wherever that action is handled.
 */
package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.ui.common.compose.CrewListItem
import com.bradador.safeview.ui.common.compose.HelpTextListItem
import com.bradador.safeview.ui.common.compose.QuestionListItem

// Content of the edit button
internal val listTaskEditLabel: @Composable RowScope.() -> Unit = {
    Text("EDIT")
}

@Composable
fun GeneralListTaskBody(task: GeneralTask.ListTask, actioner: (GeneralTaskUiAction) -> Unit) {
    LazyColumn {
        item { QuestionListItem(question = task.definition.question) }
        // Help text gets an item only when it is not null, so the button follows the question
        // directly otherwise.
        task.definition.helpText?.let { item { HelpTextListItem(helpText = it) } }
        item {
            Box(modifier = Modifier.fillMaxWidth()) {
                Button(
                    modifier = Modifier.align(Alignment.Center),
                    onClick = { actioner(GeneralTaskUiAction.ShowCrewPicker(task)) }) {
                    Text(text = "Select crew")
                }
            }
        }

        // Rows are created by count and looked up by index, so they carry no stable key.
        // CrewListItem gets null for its second argument.
        items(task.taskResults.size) { index ->
            CrewListItem(task.taskResults[index].crew, null)
        }
    }
}
