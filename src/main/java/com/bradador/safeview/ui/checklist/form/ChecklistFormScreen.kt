/*
 * Shows one checklist form as a screen that follows the three states of an Lce: a centered error
 * text, a centered progress indicator, or a list of the form's sections once data arrives. The
 * screen holds no state of its own. Both the back button and section taps become
 * ChecklistFormUiAction values passed to the actioner.
 */
package com.bradador.safeview.ui.checklist.form

import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bradador.safeview.R
import com.bradador.safeview.interactor.task.checklist.ChecklistForm
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ProgressListItem
import com.bradador.safeview.ui.common.compose.SectionHeaderWithSpacer
import com.bradador.safeview.ui.common.lce.Lce

/**
 * The top app bar's title slot, kept as a value so it can be passed to InsetAwareTopAppBar as is.
 */
internal val checklistFormTitle: @Composable () -> Unit = {
    Text(text = "Form")
}

/**
 * The form's sections with their progress, defects and weighted scores.
 */
@Composable
fun ChecklistFormScreen(lce: Lce<ChecklistForm>, actioner: (ChecklistFormUiAction) -> Unit) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = checklistFormTitle,
                navigationIcon = { BackButton { actioner(ChecklistFormUiAction.BackPressed) } },
            )
        },
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> InsetAwareLazyColumn {
                val form = lce.data
                // The header fills the tasks_completed string with the form's completed and total
                // counts, for example 3 and 10.
                item { SectionHeaderWithSpacer(form.form.name, stringResource(R.string.tasks_completed, form.completed, form.all)) }
                // Keying by section id keeps each row's identity across updates. Compose requires
                // keys to be unique, so two sections with the same id would make the list fail.
                items(form.sections, key = { it.section.id }) { summary ->
                    ProgressListItem(
                        text = summary.section.section,
                        progress = summary.progress,
                        completed = summary.completed,
                        all = summary.all,
                        defectsCount = summary.defectsCount,
                        weightedScore = summary.section.weightedScore,
                    ) { actioner(ChecklistFormUiAction.SectionSelected(summary)) }
                }
            }
        }
    }
}
