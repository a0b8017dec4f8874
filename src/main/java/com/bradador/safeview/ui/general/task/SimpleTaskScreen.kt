/*
 * Renders a simple task as one scrolling list: the question, optional help text, then one input
 * row per template, with its kind chosen by the template's result type and section headers placed
 * between rows. The composable keeps no state of its own. Current values are read from
 * task.templatesWithResults, and every edit or tap becomes a GeneralTaskUiAction passed to
 * actioner, so the caller must update the task and recompose before a change shows. Text and
 * number rows take their input limits from constraints.
 */
package com.bradador.safeview.ui.general.task

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.interactor.task.general.GeneralTaskFieldsConstraints
import com.bradador.safeview.ui.common.compose.BooleanListItem
import com.bradador.safeview.ui.common.compose.CrewListItem
import com.bradador.safeview.ui.common.compose.DateListItem
import com.bradador.safeview.ui.common.compose.DateTimeListItem
import com.bradador.safeview.ui.common.compose.DecimalListItem
import com.bradador.safeview.ui.common.compose.HelpTextListItem
import com.bradador.safeview.ui.common.compose.IntegerDateTimeListItem
import com.bradador.safeview.ui.common.compose.PortListItem
import com.bradador.safeview.ui.common.compose.QuestionListItem
import com.bradador.safeview.ui.common.compose.TextFieldListItem
import com.bradador.safeview.ui.common.compose.VesselListItem

@Composable
fun SimpleTaskBody(
    task: GeneralTask.SimpleTask,
    constraints: GeneralTaskFieldsConstraints,
    actioner: (GeneralTaskUiAction) -> Unit
) {
    LazyColumn {
        item {
            QuestionListItem(question = task.definition.question)
        }
        // A null helpText adds no item at all, rather than an empty row.
        task.definition.helpText?.let { text ->
            item {
                HelpTextListItem(text)
            }
        }

        // Each section header is shown only once, before the first template of that section
        val tempSections = mutableListOf<String>()
        // The map's iteration order fixes row order. A header appears only before the first
        // template of its section, so the order subGroups A, B, A gives: header A, first template,
        // header B, second and third templates. A null subGroup adds no header.
        task.templatesWithResults.forEach { entry ->
            entry.key.subGroup?.let { section ->
                if (!tempSections.contains(section)) {
                    item {
                        Text(
                            text = section,
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    tempSections.add(section)
                }
            }

            // Null when the template has no result yet; every row below then shows an empty value.
            val result = task.templatesWithResults[entry.key]

            // Each template gets its own item, including the result types further down that draw
            // nothing.
            item {
                when (entry.key.resultType) {
                    TaskResultType.Boolean -> BooleanListItem(
                        label = entry.key.name,
                        checked = result?.boolean
                    ) {
                        actioner(GeneralTaskUiAction.ChangeBoolean(entry.key, it))
                    }
                    // Unlike the other rows, the text row needs a non-null label, so a missing
                    // name becomes an empty label.
                    TaskResultType.Text -> TextFieldListItem(
                        label = entry.key.name ?: "",
                        value = result?.text,
                        limit = constraints.textFieldLimit
                    ) { actioner(GeneralTaskUiAction.ChangeText(entry.key, it)) }
                    // Integer and Decimal rows share numberFieldLimit, while Text uses
                    // textFieldLimit.
                    TaskResultType.Integer -> IntegerDateTimeListItem(
                        label = entry.key.name,
                        value = result?.integer,
                        limit = constraints.numberFieldLimit
                    ) { actioner(GeneralTaskUiAction.ChangeInteger(entry.key, it)) }
                    TaskResultType.Decimal -> DecimalListItem(
                        label = entry.key.name,
                        value = result?.decimal,
                        limit = constraints.numberFieldLimit
                    ) { actioner(GeneralTaskUiAction.ChangeDecimal(entry.key, it)) }
                    // The date row has no value callback; its value changes only after the caller
                    // handles ShowDatePicker and updates the task.
                    TaskResultType.Date -> DateListItem(
                        label = entry.key.name,
                        value = result?.date,
                        action = {
                            actioner(GeneralTaskUiAction.ShowDatePicker(entry.key))
                        }
                    )
                    // The date tap and the time tap are separate actions; the time action forwards
                    // the value the item supplies along with the template.
                    TaskResultType.DateTime -> DateTimeListItem(
                        label = entry.key.name,
                        value = result?.dateTime,
                        dateAction = {
                            actioner(GeneralTaskUiAction.ShowDatePicker(entry.key))
                        },
                        timeAction = {
                            actioner(GeneralTaskUiAction.ShowTimePicker(entry.key, it))
                        }
                    )
                    // Vessel, port and crew show only the name; tapping them opens their picker.
                    TaskResultType.Vessel -> VesselListItem(label = entry.key.name, value = result?.vessel?.name) {
                        actioner(GeneralTaskUiAction.ShowVesselPicker(entry.key))
                    }
                    TaskResultType.Port -> PortListItem(label = entry.key.name, value = result?.port?.name) {
                        actioner(GeneralTaskUiAction.ShowPortPicker(entry.key))
                    }
                    // Auditor and VesselCrew share one crew row, and only this picker action also
                    // receives the whole task.
                    TaskResultType.Auditor, TaskResultType.VesselCrew -> {
                        CrewListItem(label = entry.key.name, crew = result?.crew) {
                            actioner(GeneralTaskUiAction.ShowCrewPicker(task, entry.key))
                        }
                    }
                    // Record, ScoreEither, ScoreRank and Instruction render nothing in this list.
                    TaskResultType.Record -> Unit
                    TaskResultType.ScoreEither -> Unit
                    TaskResultType.ScoreRank -> Unit
                    TaskResultType.Instruction -> Unit
                }
            }
        }
    }
}
