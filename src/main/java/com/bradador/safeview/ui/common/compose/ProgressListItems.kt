/*
 * Builds clickable list rows for forms, sections and tasks on top of SVListItem. ProgressListItem
 * fills a circular indicator from the progress value and shows a completed-of-all count. It shows
 * a defects mark only when there are defects, and a colored weighted score only when one is given.
 * TaskListItem swaps a rule icon for a check icon once its task is completed.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Rule
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.ui.theme.SafeViewTheme

/**
 * A row of a form or section list: its name, how many of its tasks are completed, its defects and,
 * when given, its weighted score.
 */
@Composable
fun ProgressListItem(
    text: String,
    progress: OperationProgress,
    completed: Int,
    all: Int,
    defectsCount: Int = 0,
    weightedScore: Double? = null,
    onClick: () -> Unit,
) {
    // The whole row takes the click. The trailing slot is null when weightedScore is null, so the
    // score slot is left out rather than shown empty.
    SVListItem(
        modifier = Modifier.clickable(onClick = onClick),
        icon = { CircularProgressIndicator(progress = progress.value, modifier = Modifier.size(24.dp)) },
        secondaryText = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.tasks_completed, completed, all))
                // Zero or a negative count draws nothing, so a section without defects shows only
                // its tasks line. The spacer sits inside the check, so no gap is left behind.
                if (defectsCount > 0) {
                    Spacer(Modifier.width(8.dp))
                    DefectsMark(defectsCount)
                }
            }
        },
        trailing = weightedScore?.let { score ->
            { Text(stringResource(R.string.weighted_score, score), color = scoreColor(score)) }
        },
        text = { Text(text) },
    )
}

/**
 * A row of a task list: the question and whether the task is completed.
 */
@Composable
fun TaskListItem(text: String, isCompleted: Boolean, onClick: () -> Unit) {
    // Completed tasks get the theme's success color. Open ones take the caption text color, so
    // their icon reads as muted.
    SVListItem(
        modifier = Modifier.clickable(onClick = onClick),
        icon = {
            Icon(
                imageVector = if (isCompleted) Icons.Filled.CheckCircle else Icons.Filled.Rule,
                contentDescription = null,
                tint = if (isCompleted) SafeViewTheme.getSuccess(SafeViewTheme.colors) else SafeViewTheme.typography.caption.color,
            )
        },
        text = { Text(text) },
    )
}
