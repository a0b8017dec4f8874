/*
 * Renders a section from its load state: a spinner while loading and an error text on failure. On
 * success it shows a list of the section's tasks, each showing its question and completion state,
 * and passes taps back to the caller.
 */
package com.bradador.safeview.ui.certificate.section

import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.bradador.safeview.data.inspection.task.CertificateTask2
import com.bradador.safeview.interactor.section.CertificateSection
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.TaskListItem
import com.bradador.safeview.ui.common.lce.Lce

/**
 * The certificate section's tasks with their completion.
 */
@Composable
fun CertificateSectionScreen(lce: Lce<CertificateSection>, onBack: () -> Unit, onTaskClick: (CertificateTask2) -> Unit) {
    // The title falls back to an empty string when lce holds no data or the section has no name.
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(title = { Text(lce.data?.section?.section.orEmpty()) }, navigationIcon = { BackButton(onBack) })
        },
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> InsetAwareLazyColumn {
                // Keying rows by task id lets Compose keep each row's state when tasks move in the
                // list.
                items(lce.data.tasks, key = { it.definition.id }) { task ->
                    TaskListItem(task.definition.question, task.definition.isCompleted) { onTaskClick(task) }
                }
            }
        }
    }
}
