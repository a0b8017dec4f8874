/*
 * Passes the repository's stream of the stored tenant setup through unchanged; it holds null until
 * a tenant is set up.
 */
package com.bradador.safeview.interactor.tenant

import com.bradador.safeview.data.tenant.TenantConfig
import com.bradador.safeview.data.tenant.TenantRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTenantConfigInteractorImpl @Inject constructor(
    private val tenantRepository: TenantRepository,
) : GetTenantConfigInteractor {

    override fun invoke(): Flow<TenantConfig?> = tenantRepository.getTenantConfig()
}
