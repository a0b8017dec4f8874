/*
 * Parses a tenant link and stores the resulting setup before returning it. Parsing comes first, so
 * a malformed link throws before anything is saved.
 */
package com.bradador.safeview.interactor.tenant

import com.bradador.safeview.data.tenant.TenantConfig
import com.bradador.safeview.data.tenant.TenantRepository
import javax.inject.Inject

class FetchTenantConfigInteractorImpl @Inject constructor(
    private val deeplinkParser: DeeplinkParser,
    private val tenantRepository: TenantRepository,
) : FetchTenantConfigInteractor {

    override suspend fun invoke(link: String): TenantConfig {
        val tenantConfig = deeplinkParser.parseTenantConfig(link)
        tenantRepository.saveTenantConfig(tenantConfig)
        return tenantConfig
    }
}
