package com.bradador.safeview.data.tenant

import kotlinx.coroutines.flow.Flow

interface TenantRepository {
    /**
     * Null until a tenant is set up.
     */
    fun getTenantConfig(): Flow<TenantConfig?>

    suspend fun saveTenantConfig(tenantConfig: TenantConfig)
}
