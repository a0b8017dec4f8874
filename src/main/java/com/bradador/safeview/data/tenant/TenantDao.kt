/*
 * Stores the tenant config row: getTenantConfig exposes it as a Flow that KeycloakService reads
 * with first(), and saveTenantConfig swaps it for a new one.
 */
package com.bradador.safeview.data.tenant

import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.TenantConfigDbo
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The one tenant the app is set up for.
 */
class TenantDao @Inject constructor(
    private val safeViewDatabase: SafeViewDatabase,
    @Named("db_dispatcher") private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits null while no config row is stored.
     */
    fun getTenantConfig(): Flow<TenantConfigDbo?> =
        safeViewDatabase.tenantConfigQueries.findTenantConfig().asFlowMapToOneOrNull(ioDispatcher)

    /**
     * Replaces the stored tenant, whatever its company name was.
     */
    suspend fun saveTenantConfig(tenantConfig: TenantConfigDbo) = safeViewDatabase.transactionWithContext(ioDispatcher) {
        // The delete and the insert share one transaction, so if the insert fails the delete is
        // rolled back and the old row stays.
        safeViewDatabase.tenantConfigQueries.deleteAll()
        safeViewDatabase.tenantConfigQueries.insertOrReplace(tenantConfig)
    }
}
