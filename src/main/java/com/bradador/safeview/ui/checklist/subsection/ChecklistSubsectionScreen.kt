/*
 * Draws a subsection's tasks from a loading, content or error value and turns each input into a
 * ChecklistSubsectionUiAction for the single actioner. The top bar's title and filters button read
 * lce.data, so the title is empty and the button is absent until data exists. The list has a
 * header naming the section and the current filter, a "no tasks" line when the filtered list is
 * empty, then one row per task.
 */
package com.bradador.safeview.ui.checklist.subsection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.SectionHeaderWithSpacer
import com.bradador.safeview.ui.common.compose.TaskListItem
import com.bradador.safeview.ui.common.lce.Lce

/**
 * The subsection's tasks with their completion; the filters button switches between all tasks and
 * only the uncompleted ones, and the header names the filter in use.
 */
@Composable
fun ChecklistSubsectionScreen(
    lce: Lce<ChecklistSubsectionUiState>,
    actioner: (ChecklistSubsectionUiAction) -> Unit,
) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text(lce.data?.subsectionTitle.orEmpty()) },
                navigationIcon = { BackButton { actioner(ChecklistSubsectionUiAction.BackPressed) } },
                actions = {
                    lce.data?.filter?.let { filter ->
                        val next = TaskFilter.values()[(filter.ordinal + 1) % TaskFilter.values().size]
                        // next is the filter after the current one in declaration order, wrapping
                        // round. From All (ordinal 0) it is Uncompleted; from Uncompleted it is (1
                        // + 1) % 2 = 0, which is All. The button sends that next filter, not the
                        // current one.
                        TextButton(onClick = { actioner(ChecklistSubsectionUiAction.FilterTasks(next)) }, content = filtersButtonText)
                    }
                },
            )
        },
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> InsetAwareLazyColumn {
                // The header's second line is the filter enum's name, so it reads exactly "All" or
                // "Uncompleted".
                item { SectionHeaderWithSpacer(lce.data.section.section, lce.data.filter.name) }
                // When the list is empty, the items call below adds no rows, so this line is the
                // only thing under the header.
                if (lce.data.tasks.isEmpty()) item { Text(stringResource(R.string.no_tasks), Modifier.padding(16.dp)) }
                // Keyed by definition id, so ids must be unique within the list or the lazy list
                // throws.
                items(lce.data.tasks, key = { it.definition.id }) { task ->
                    TaskListItem(task.definition.question, task.definition.isCompleted) {
                        actioner(ChecklistSubsectionUiAction.TaskSelected(task))
                    }
                }
            }
        }
    }
}
