/*
 * UI state that is Initial before any data arrives, then Content with the sync flag, tenant config
 * and user.
 */
package com.bradador.safeview.ui

import com.bradador.safeview.data.tenant.TenantConfig
import com.bradador.safeview.data.user.User

sealed class AppState {
    object Initial : AppState()

    data class Content(
        val isInitialSyncRequired: Boolean,
        val tenantConfig: TenantConfig?,
        val user: User?,
    ) : AppState()
}
