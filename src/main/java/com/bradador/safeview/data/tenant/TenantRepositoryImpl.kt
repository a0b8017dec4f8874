/*
 * Bridges the tenant DAO's stored row and the TenantConfig model. Reads map each row the DAO's
 * flow emits, and saves log the company name before writing the converted row. The two extension
 * functions at the bottom do the field mapping in each direction.
 */
package com.bradador.safeview.data.tenant

import com.bradador.safeview.data.database.TenantConfigDbo
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TenantRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val tenantDao: TenantDao,
) : TenantRepository {

    /**
     * A null from the DAO passes through as null, so callers see "no tenant" rather than an error.
     */
    override fun getTenantConfig(): Flow<TenantConfig?> =
        tenantDao.getTenantConfig().map { it?.toTenantConfig() }

    /**
     * A tenant without colours is stored with the default ones.
     */
    override suspend fun saveTenantConfig(tenantConfig: TenantConfig) {
        logger.info { "Save tenant ${tenantConfig.companyName}" }
        tenantDao.saveTenantConfig(tenantConfig.toDbo())
    }
}

fun TenantConfigDbo.toTenantConfig() = TenantConfig(
    companyName = company_name,
    graphqlUrl = graphql_url,
    authConfig = auth_config,
    colorScheme = color_scheme,
)

fun TenantConfig.toDbo() = TenantConfigDbo(
    company_name = companyName,
    auth_config = authConfig,
    graphql_url = graphqlUrl,
    color_scheme = colorScheme ?: ColorScheme.default,
)
