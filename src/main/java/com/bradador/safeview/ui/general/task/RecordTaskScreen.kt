/*
 * Draws a record task as a scrolling column: the question, optional help text, then either a lone
 * create-record button or one row per record. Each row sums up its filled values through
 * displayableValue. Tapping a row sends EditRecord, and its menu sends DeleteRecord. Menu open
 * state lives per row in composition, while every data change is left to whoever handles the
 * actions.
 */
package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.ktx.toDisplayable
import com.bradador.safeview.ui.common.compose.HelpTextListItem
import com.bradador.safeview.ui.common.compose.QuestionListItem

// Content of the create-record button
internal val recordTaskCreateLabel: @Composable RowScope.() -> Unit = {
    Text("CREATE RECORD")
}

// Icon that opens the record menu
internal val recordTaskMoreIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreHoriz,
        contentDescription = "Menu",
        modifier = Modifier.padding(8.dp)
    )
}

// Content of the delete entry in the record menu
internal val recordTaskDeleteLabel: @Composable RowScope.() -> Unit = {
    Text("Delete record")
}

@Composable
fun RecordTaskBody(task: GeneralTask.RecordTask, actioner: (GeneralTaskUiAction) -> Unit) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            QuestionListItem(task.definition.question)
        }

        task.definition.helpText?.let { helpText ->
            item {
                HelpTextListItem(helpText)
            }
        }

        // With no records, the only way to add one here is this centred button. Otherwise new
        // records come from the screen's top-bar button.
        if (task.records.isEmpty()) {
            item {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Button(
                        onClick = { actioner(GeneralTaskUiAction.CreateRecord(task)) },
                        modifier = Modifier.align(Alignment.Center),
                        content = recordTaskCreateLabel,
                    )
                }
            }
        } else {

            // Rows are keyed by recordId, so each record's remembered menu state follows it when
            // the list changes. Record ids must be unique within the task, since the lazy list
            // does not accept duplicate keys.
            items(
                task.records,
                key = { it.recordId }
            ) { record ->
                var expanded by remember {
                    mutableStateOf(false)
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            actioner(GeneralTaskUiAction.EditRecord(task, record.recordId))
                        }
                ) {
                    // Null results, and results whose type has no display form, are dropped before
                    // joining. For example, a Text result "Deck", an empty field and an Integer 3
                    // give "Deck, 3".
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The record's values, or its number while it has none.
                        Text(
                            text = record.templatesWithResults.values
                                .mapNotNull { it?.displayableValue() }
                                .joinToString(", ")
                                .ifEmpty { stringResource(R.string.general_record_number, record.recordId) },
                            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                        )
                        // The menu button sits inside the clickable box, but it handles its own
                        // tap, so opening the menu does not also send EditRecord.
                        TextButton(
                            onClick = { expanded = true }
                        ) {
                            recordTaskMoreIcon()
                        }
                    }

                    // Anchored to the row's box. Dismissing by tapping outside only closes it.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                    ) {
                        // Sends the delete action and closes the menu in the same click. Removing
                        // the row is left to the action's handler.
                        DropdownMenuItem(
                            onClick = {
                                actioner(GeneralTaskUiAction.DeleteRecord(record))
                                expanded = false
                            },
                            content = recordTaskDeleteLabel,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Picks the one field that matches the result type and turns it into text. Dates and times go
 * through toDisplayable, and vessels and ports show their names. A type with no text form gives
 * null, which drops it from the record summary. The when has no else, so a new TaskResultType
 * needs a branch here.
 */
fun TaskResult.displayableValue(): String? =
    when (resultType) {
        TaskResultType.Text -> text
        TaskResultType.DateTime -> dateTime?.toDisplayable()
        TaskResultType.Date -> date?.toDisplayable()
        TaskResultType.Vessel -> vessel?.name
        TaskResultType.VesselCrew -> crew
        TaskResultType.Auditor -> crew
        TaskResultType.Port -> port?.name
        TaskResultType.Integer -> integer?.toString()
        // Never null: a false or unset Boolean both read "No". A record holding a Boolean field
        // therefore always shows a value instead of its number.
        TaskResultType.Boolean -> if (boolean == true) "Yes" else "No"
        TaskResultType.Decimal -> decimal?.toString()
        // Score, instruction and record types have no display text, so they never appear in a
        // record's summary.
        TaskResultType.ScoreEither -> null
        TaskResultType.ScoreRank -> null
        TaskResultType.Instruction -> null
        TaskResultType.Record -> null
    }
