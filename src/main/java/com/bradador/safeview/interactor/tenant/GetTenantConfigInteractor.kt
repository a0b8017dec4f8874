package com.bradador.safeview.interactor.tenant

import com.bradador.safeview.data.tenant.TenantConfig
import kotlinx.coroutines.flow.Flow

interface GetTenantConfigInteractor {
    /**
     * Null until a tenant is set up.
     */
    operator fun invoke(): Flow<TenantConfig?>
}
