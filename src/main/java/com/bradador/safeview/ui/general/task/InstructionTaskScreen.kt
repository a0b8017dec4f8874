package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.ui.common.compose.HelpTextListItem
import com.bradador.safeview.ui.common.compose.QuestionListItem

/**
 * An instruction only asks the inspector to read it; the view model marks it as read.
 */
@Composable
fun InstructionTaskBody(task: GeneralTask.InstructionTask) {
    LazyColumn {
        item { QuestionListItem(question = task.definition.question) }
        task.definition.helpText?.let { item { HelpTextListItem(helpText = it) } }
    }
}
