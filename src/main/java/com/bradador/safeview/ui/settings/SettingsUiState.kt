/*
 * State for the settings screen plus its two user actions; a null tenantConfig hides the tenant
 * row.
 */
package com.bradador.safeview.ui.settings

import com.bradador.safeview.data.tenant.TenantConfig

data class SettingsUiState(
    val appInfo: AppInfo,
    val tenantConfig: TenantConfig?,
)

sealed class SettingsUiAction {
    object BackPressed : SettingsUiAction()
    object SendLogFile : SettingsUiAction()
}
