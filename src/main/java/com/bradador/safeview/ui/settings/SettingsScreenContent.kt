/*
 * Renders the settings list from a SettingsUiState and leaves every action to actioner: the back
 * button sends BackPressed, and tapping the log row sends SendLogFile. The version and log rows
 * are always present; the tenant row appears only when tenantConfig is not null.
 */
package com.bradador.safeview.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.SVListItem

// Not named SettingsScreen.kt: the texts of that screen are kept in `ComposableSingletons$SettingsScreenKt`.
@Composable
fun SettingsScreen(state: SettingsUiState, actioner: (SettingsUiAction) -> Unit) {
    Scaffold(
        topBar = {
            InsetAwareTopAppBar(
                title = `ComposableSingletons$SettingsScreenKt`.`lambda-1`,
                navigationIcon = { BackButton(onClick = { actioner(SettingsUiAction.BackPressed) }) },
            )
        },
    ) { padding ->
        InsetAwareLazyColumn(Modifier.padding(padding)) {
            // The version reads as the name, then the build number in brackets. For example,
            // versionName "2.3.0" with buildNumber 41 shows "2.3.0 (41)", and an empty name leaves
            // " (41)".
            item("version") {
                SVListItem(
                    overlineText = `ComposableSingletons$SettingsScreenKt`.`lambda-2`,
                    text = { Text(text = "${state.appInfo.versionName} (${state.appInfo.buildNumber})") },
                )
            }
            // Fixed item keys keep the identity of the version and log rows when the tenant row
            // appears between them.
            state.tenantConfig?.let { tenant ->
                item("tenant") {
                    SVListItem(
                        overlineText = { Text(text = "Tenant") },
                        text = { Text(text = tenant.companyName) },
                    )
                }
            }
            item("log") {
                SVListItem(
                    modifier = Modifier.clickable { actioner(SettingsUiAction.SendLogFile) },
                    icon = `ComposableSingletons$SettingsScreenKt`.`lambda-3`,
                    text = `ComposableSingletons$SettingsScreenKt`.`lambda-4`,
                )
            }
        }
    }
}
