/*
 * Renders a certificate form from a loading, error or success state. The screen sits inside a
 * scaffold whose title is the form's name.
 */
package com.bradador.safeview.ui.certificate.form

import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.bradador.safeview.interactor.form.FormDetails
import com.bradador.safeview.interactor.form.SectionSummary
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ProgressListItem
import com.bradador.safeview.ui.common.lce.Lce

/**
 * The certificate form's sections with their progress.
 */
@Composable
fun CertificateFormScreen(lce: Lce<FormDetails>, onBack: () -> Unit, onSectionClick: (SectionSummary) -> Unit) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(title = { Text(lce.data?.form?.name.orEmpty()) }, navigationIcon = { BackButton(onBack) })
        },
    ) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            // Loading is a single object, so it is matched by equality rather than by type.
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> InsetAwareLazyColumn {
                // Rows are keyed by section id so that they keep their state when the list
                // changes. The ids must be unique, or the list throws.
                items(lce.data.sections, key = { it.section.id }) { summary ->
                    ProgressListItem(summary.section.section, summary.progress, summary.completed, summary.all) {
                        onSectionClick(summary)
                    }
                }
            }
        }
    }
}
