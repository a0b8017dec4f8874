/*
 * Draws the defects list as two tabs, defects and non-conformities, over shared loading and error
 * states. The selected tab is kept here rather than in the view model. The loaded state carries
 * both tabs' data, so switching tabs needs no reload. Every click becomes a DefectsUiAction sent
 * to actioner, which the fragment routes.
 */
package com.bradador.safeview.ui.defect.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.ktx.toDisplayable
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.ListHeader
import com.bradador.safeview.ui.common.compose.SVListItem
import com.bradador.safeview.ui.common.lce.Lce

/**
 * A page's index is its tab position, and it must match the when in DefectsScreen, where 0 is the
 * defects tab and any other index is non-conformities.
 */
private val pages = listOf(
    Page(0, R.string.defects_page_defects),
    Page(1, R.string.defects_page_non_conformities),
)

@Composable
fun DefectsScreen(
    lce: Lce<DefectsUiState>,
    actioner: (DefectsUiAction) -> Unit,
) {
    // Saved with rememberSaveable, so the chosen tab survives recreation; it starts on defects.
    var selectedPage by rememberSaveable { mutableStateOf(0) }
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = { Text("Defects") },
                navigationIcon = { BackButton { actioner(DefectsUiAction.BackPressed) } },
            )
        }
    ) {
        Column {
            // The tab row stays visible while loading or on error, so tabs can be switched before
            // data arrives.
            TabRow(selectedTabIndex = selectedPage) {
                pages.forEach { page ->
                    Tab(
                        selected = page.index == selectedPage,
                        onClick = { selectedPage = page.index },
                        text = { Text(stringResource(page.labelResId)) },
                    )
                }
            }
            when (lce) {
                is Lce.Error -> CenterErrorText(lce.message)
                Lce.Loading -> CenterProgressIndicator()
                is Lce.Success -> when (selectedPage) {
                    0 -> DefectsTab(lce.data.defectsTabData, actioner)
                    else -> NonConformityTab(lce.data.nonConformityTabData, actioner)
                }
            }
        }
    }
}

@Composable
private fun DefectsTab(data: DefectsTabData, actioner: (DefectsUiAction) -> Unit) {
    // All rows share one key space, so the fixed keys such as "create" must not match a defect id,
    // and ids must be unique across both defect lists.
    InsetAwareLazyColumn {
        item("create") {
            OutlinedButton(onClick = { actioner(DefectsUiAction.CreateCustomDefect) }, modifier = Modifier.padding(16.dp)) {
                Text("CREATE CUSTOM DEFECT")
            }
        }
        // The create button always shows. The empty text appears when data.isEmpty, and each
        // header appears only when its list has entries.
        if (data.isEmpty) item("empty") { Text("No defects", Modifier.padding(16.dp)) }
        if (data.checklistDefects.isNotEmpty()) item("checklist_header") { ListHeader("Checklist defects") }
        // The secondary text drops null parts before joining: a category with no due date shows
        // only the category, and neither gives an empty text.
        items(data.checklistDefects, key = { it.defectId }) { defect ->
            SVListItem(
                modifier = Modifier.clickable { actioner(DefectsUiAction.ChecklistDefectSelected(defect)) },
                overlineText = { Text("${defect.section} / ${defect.subsection}") },
                secondaryText = {
                    Text(listOfNotNull(defect.category?.displayable, defect.dueDate?.toDisplayable()).joinToString(" · "))
                },
                text = { Text(defect.task) },
            )
        }
        if (data.customDefects.isNotEmpty()) item("custom_header") { ListHeader("Custom defects") }
        // A custom defect with no due date passes null as secondaryText. DELETE sends
        // DeleteCustomDefect, which the fragment leaves to the view model.
        items(data.customDefects, key = { it.id }) { defect ->
            SVListItem(
                modifier = Modifier.clickable { actioner(DefectsUiAction.CustomDefectSelected(defect)) },
                secondaryText = defect.dueDate?.let { { Text(it.toDisplayable()) } },
                trailing = {
                    TextButton(onClick = { actioner(DefectsUiAction.DeleteCustomDefect(defect)) }) { Text("DELETE") }
                },
                text = { Text(defect.name ?: "Unnamed defect") },
            )
        }
    }
}

@Composable
private fun NonConformityTab(data: NonConformityTabData, actioner: (DefectsUiAction) -> Unit) {
    // Laid out like DefectsTab. Both non-conformity lists are keyed by nonConformity.id, so an id
    // must not appear in both.
    InsetAwareLazyColumn {
        item("create") {
            OutlinedButton(onClick = { actioner(DefectsUiAction.CreateCustomNonConformity) }, modifier = Modifier.padding(16.dp)) {
                Text("CREATE NON-CONFORMITY")
            }
        }
        if (data.isEmpty) item("empty") { Text("No non-conformities", Modifier.padding(16.dp)) }
        if (data.sectionNonConformityList.isNotEmpty()) item("section_header") { ListHeader("Section non-conformities") }
        items(data.sectionNonConformityList, key = { it.nonConformity.id }) { details ->
            SVListItem(
                modifier = Modifier.clickable { actioner(DefectsUiAction.SectionNonConformitySelected(details)) },
                text = { Text(details.nonConformity.name ?: "Unnamed non-conformity") },
            )
        }
        if (data.customNonConformityList.isNotEmpty()) item("custom_header") { ListHeader("Custom non-conformities") }
        // Only custom non-conformities get a DELETE button; section ones can only be opened.
        items(data.customNonConformityList, key = { it.nonConformity.id }) { details ->
            SVListItem(
                modifier = Modifier.clickable { actioner(DefectsUiAction.CustomNonConformitySelected(details)) },
                trailing = {
                    TextButton(onClick = { actioner(DefectsUiAction.DeleteCustomNonConformity(details)) }) { Text("DELETE") }
                },
                text = { Text(details.nonConformity.name ?: "Unnamed non-conformity") },
            )
        }
    }
}
