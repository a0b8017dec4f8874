/*
 * Shows one record of a record task in a Compose view and turns the screen's events into view
 * model actions. State flows from uiState into RecordScreen. Text edits go straight back through
 * onUiAction, while date and time taps open pickers here, and the picked values return as
 * ChangeDate or ChangeDateTime.
 */
package com.bradador.safeview.ui.general.record

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.common.showDatePicker
import com.bradador.safeview.ui.common.showTimePicker
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

@AndroidEntryPoint
class RecordFragment : Hilt_RecordFragment(R.layout.compose_view) {

    /**
     * Created on first access and scoped to this fragment, so the same instance outlives
     * configuration changes.
     */
    internal val viewModel: RecordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                RecordScreen(
                    viewModel.uiState.collectAsState().value,
                    onBack = { findNavController().popBackStack() },
                    onPickDate = ::pickDate,
                    onPickTime = { template, dateTime ->
                        showTimePicker(template.name ?: "", dateTime) {
                            // The time picker's result replaces the field's whole date-time value.
                            viewModel.onUiAction(RecordUiAction.ChangeDateTime(template, it))
                        }
                    },
                    actioner = viewModel::onUiAction,
                )
            }
        }
    }

    /**
     * A date-time field keeps its time when its date is picked (midnight while it has none).
     */
    private fun pickDate(template: TaskResultTemplate) {
        showDatePicker(template.name ?: "") { date ->
            if (template.resultType == TaskResultType.DateTime) {
                val result = viewModel.uiState.value.data?.record?.templatesWithResults?.get(template)
                // The stored value is read when the date is picked, not when the picker opened.
                // Example: a stored 14:30 and a newly picked date give that date at 14:30. A
                // missing state, record result or date-time gives 00:00.
                val time = result?.dateTime?.time ?: LocalTime(0, 0)
                viewModel.onUiAction(RecordUiAction.ChangeDateTime(template, LocalDateTime(date, time)))
            } else {
                viewModel.onUiAction(RecordUiAction.ChangeDate(template, date))
            }
        }
    }
}
