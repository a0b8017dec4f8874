/*
 * Draws a section from an Lce: a progress indicator while loading, the error message on failure,
 * and on success the section name as title over a lazy list of its tasks. Each row shows the
 * task's question and reports the task's definition id when tapped. It ends in an icon whose
 * image, description and tint all follow isCompleted.
 */
package com.bradador.safeview.ui.general.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Rule
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bradador.safeview.R
import com.bradador.safeview.interactor.task.general.GeneralSection
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.component.SafeViewScaffold
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.theme.SafeViewTheme

/**
 * The section's tasks in order, each marked completed or not.
 */
@Composable
fun GeneralSectionScreen(
    lce: Lce<GeneralSection>,
    onBack: () -> Unit,
    onTaskSelected: (taskId: String) -> Unit,
) = SafeViewScaffold(topBar = {
    InsetAwareTopAppBar(
        title = { if (lce is Lce.Success) Text(text = lce.data.section.section) },
        navigationIcon = { BackButton(onClick = onBack) },
    )
}) {
    when (lce) {
        is Lce.Success -> InsetAwareLazyColumn {
            // Rows are keyed by definition id, so Compose keeps each row's state with its task
            // when the list changes. Ids must be unique within the section, since duplicate keys
            // make the lazy list throw.
            items(lce.data.tasks, key = { it.definition.id }) { task ->
                val completed = task.definition.isCompleted
                // A completed task shows CheckCircle in the theme's success color with the
                // general_completed description. Any other task shows Rule in the caption text
                // color with general_not_completed.
                SVListItem(
                    modifier = Modifier.clickable { onTaskSelected(task.definition.id) },
                    text = { Text(text = task.definition.question) },
                    trailing = {
                        Icon(
                            imageVector = if (completed) Icons.Filled.CheckCircle else Icons.Filled.Rule,
                            contentDescription = stringResource(
                                if (completed) R.string.general_completed else R.string.general_not_completed
                            ),
                            tint = if (completed) SafeViewTheme.getSuccess(SafeViewTheme.colors)
                            else SafeViewTheme.typography.caption.color,
                        )
                    },
                )
            }
        }
        is Lce.Error -> CenterErrorText(errorText = lce.message)
        Lce.Loading -> CenterProgressIndicator()
    }
}
