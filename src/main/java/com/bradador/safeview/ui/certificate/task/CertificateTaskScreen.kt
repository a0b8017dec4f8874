/*
 * Draws a certificate task from its load state: a spinner while loading and an error text on
 * failure. On success it shows a scrolling form above a fixed next button. The form holds the
 * question, three switches, and two or three date rows chosen by the task's kind, each given the
 * validator's messages for its field. Each change goes to the caller as a CertificateTaskUiAction.
 * The screen keeps no state of its own, so it redraws only from a new lce.
 */
package com.bradador.safeview.ui.certificate.task

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.CertificateExpiryDateTask2
import com.bradador.safeview.data.inspection.task.CertificateNextDateTask2
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidation2
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.DatePickerListItem
import com.bradador.safeview.ui.common.compose.NextButtonSurface
import com.bradador.safeview.ui.common.compose.SwitchListItem
import com.bradador.safeview.ui.common.compose.WarningBox
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.general.task.NextTaskButtonAction
import kotlinx.datetime.LocalDate

/**
 * The certificate task's answers with the validator's messages at their fields, and the next
 * button. A date field asks [onSelectDate] for a date, titled with the field's label, and sends the
 * action built from it.
 */
@Composable
fun CertificateTaskScreen(
    lce: Lce<CertificateTaskUiState>,
    nextTaskAction: NextTaskButtonAction,
    onBack: () -> Unit,
    onNext: (NextTaskButtonAction) -> Unit,
    onSelectDate: (title: String, toAction: (LocalDate) -> CertificateTaskUiAction) -> Unit,
    actioner: (CertificateTaskUiAction) -> Unit,
) {
    // The title is the task's subsection, or empty when lce holds no task.
    Scaffold(
        topBar = { InsetAwareTopAppBar(title = { Text(lce.data?.task?.definition?.subSection.orEmpty()) }, navigationIcon = { BackButton(onBack) }) },
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> Column(Modifier.fillMaxSize()) {
                // task and validation come from one CertificateTaskUiState, so the messages shown
                // belong to the answers drawn beside them.
                val task = lce.data.task
                val validation = lce.data.validationResult

                // The label is resolved here because stringResource works only inside composition.
                // The click lambda then reuses the same text as the picker title.
                @Composable
                fun date(label: Int, date: LocalDate?, issues: List<CertificateTaskValidation2>, toAction: (LocalDate) -> CertificateTaskUiAction) {
                    val title = stringResource(label)
                    DatePickerListItem(title, date, issues.map { it.description }) { onSelectDate(title, toAction) }
                }

                // weight(1f) gives the list the height the button leaves, so the button stays
                // pinned at the bottom while the list scrolls.
                InsetAwareLazyColumn(Modifier.weight(1f)) {
                    item { Text(task.definition.question, Modifier.padding(16.dp)) }
                    item {
                        // The not-applicable messages go to the box around the switch, and the
                        // switch's new checked state becomes the action's value.
                        WarningBox(Modifier.padding(horizontal = 16.dp), validation.notApplicableIssues.map { it.description }) {
                            SwitchListItem(stringResource(R.string.not_applicable), task.isNotApplicable) {
                                actioner(CertificateTaskUiAction.NotApplicableChanged(it))
                            }
                        }
                    }
                    item {
                        WarningBox(Modifier.padding(horizontal = 16.dp), validation.originalOnBoardIssues.map { it.description }) {
                            // originalOnBoard may be null. Null and false both show the switch
                            // off, so an unanswered field looks the same as one answered no.
                            SwitchListItem(stringResource(R.string.original_on_board), task.originalOnBoard == true) {
                                actioner(CertificateTaskUiAction.OriginalOnBoardChanged(it))
                            }
                        }
                    }
                    item {
                        // No messages are attached to this switch, and a null answer shows as off.
                        SwitchListItem(stringResource(R.string.electronic_copy_on_board), task.electronicCopyOnBoard == true) {
                            actioner(CertificateTaskUiAction.ElectronicCopyOnBoardChanged(it))
                        }
                    }
                    when (task) {
                        is CertificateExpiryDateTask2 -> {
                            // The constructor reference is the toAction, so picking a date for
                            // issue yields DateOfIssueChanged with that date, which the fragment
                            // sends to the view model.
                            item { date(R.string.date_of_issue, task.dateOfIssue, validation.dateOfIssueIssues, CertificateTaskUiAction::DateOfIssueChanged) }
                            item { date(R.string.date_of_expiry, task.dateOfExpiry, validation.dateOfExpiryIssues, CertificateTaskUiAction::DateOfExpiryChanged) }
                        }
                        is CertificateNextDateTask2 -> {
                            // Next-date tasks show three due-date rows, each with its own list of
                            // messages.
                            item { date(R.string.next_annual_due_date, task.nextAnnualDueDate, validation.nextAnnualDueIssues, CertificateTaskUiAction::NextAnnualDueDateChanged) }
                            item {
                                date(
                                    R.string.next_intermediate_due_date, task.nextIntermediateDueDate,
                                    validation.nextIntertermediateDueIssues, CertificateTaskUiAction::NextIntermediateDueDateChanged,
                                )
                            }
                            item { date(R.string.next_renewal_due_date, task.nextRenewalDueDate, validation.nextRenewalDueIssues, CertificateTaskUiAction::NextRenewalDueDateChanged) }
                        }
                    }
                }
                // The label reads next task while another task follows and last task otherwise.
                // Either way the button passes nextTaskAction unchanged to onNext.
                NextButtonSurface(
                    buttonText = stringResource(
                        if (nextTaskAction is NextTaskButtonAction.OpenNextTask) R.string.next_task else R.string.last_task
                    ),
                    isCompleted = task.definition.isCompleted,
                ) { onNext(nextTaskAction) }
            }
        }
    }
}
