package com.bradador.safeview.interactor.auth

import com.bradador.safeview.data.tenant.OAuthConfig
import com.bradador.safeview.data.tenant.TenantRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class GetOAuthConfigurationInteractor @Inject constructor(
    private val tenantRepository: TenantRepository,
) {
    /**
     * The sign-in settings of the tenant; suspends until a tenant is set up.
     */
    suspend operator fun invoke(): OAuthConfig =
        tenantRepository.getTenantConfig().filterNotNull().first().authConfig
}
