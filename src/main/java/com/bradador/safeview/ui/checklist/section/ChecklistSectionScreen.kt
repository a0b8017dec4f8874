/*
 * Draws a section from a loading, content or error value: an error text, a centered spinner, or a
 * list. The list starts with a header holding the section's name and weighted score, followed by
 * one progress row per subsection. Row taps and the back button go straight to the caller's
 * callbacks, and the screen keeps no state of its own.
 */
package com.bradador.safeview.ui.checklist.section

import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bradador.safeview.R
import com.bradador.safeview.interactor.section.ChecklistSection
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ProgressListItem
import com.bradador.safeview.ui.common.compose.SectionHeaderWithSpacer
import com.bradador.safeview.ui.common.lce.Lce

/**
 * The section's subsections with their progress and defects.
 */
@Composable
fun ChecklistSectionScreen(
    lce: Lce<ChecklistSection>,
    onBack: () -> Unit,
    onSubsectionClick: (ChecklistSection.Subsection) -> Unit,
) {
    // The top bar sits outside the when, so it and its back button are shown while loading and
    // after an error too.
    Scaffold(topBar = { InsetAwareTopAppBar(title = sectionTitle, navigationIcon = { BackButton(onBack) }) }) {
        when (lce) {
            is Lce.Error -> CenterErrorText(lce.message)
            Lce.Loading -> CenterProgressIndicator()
            is Lce.Success -> InsetAwareLazyColumn {
                val section = lce.data
                item {
                    // The header's second argument is the section's weightedScore formatted
                    // through the weighted_score string resource.
                    SectionHeaderWithSpacer(
                        section.section.section,
                        stringResource(R.string.weighted_score, section.section.weightedScore),
                    )
                }
                // Lazy list keys must be unique, so two subsections with the same name make the
                // list throw. The keys also keep each row tied to its subsection when the list
                // changes.
                items(section.subsections, key = { it.name }) { subsection ->
                    ProgressListItem(
                        text = subsection.name,
                        progress = subsection.progress,
                        completed = subsection.completed,
                        all = subsection.all,
                        defectsCount = subsection.defectsCount,
                    ) { onSubsectionClick(subsection) }
                }
            }
        }
    }
}
