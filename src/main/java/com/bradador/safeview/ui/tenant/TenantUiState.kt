package com.bradador.safeview.ui.tenant

import com.bradador.safeview.data.tenant.TenantConfig

/**
 * The tenant the app is set up for (null if none), and how the last tenant link fared.
 */
data class TenantUiState(
    val tenantConfig: TenantConfig?,
    val isLoading: Boolean,
    val error: String?,
)
