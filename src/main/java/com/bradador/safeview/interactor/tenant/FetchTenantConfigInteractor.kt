package com.bradador.safeview.interactor.tenant

import com.bradador.safeview.data.tenant.TenantConfig

interface FetchTenantConfigInteractor {
    /**
     * Reads the tenant setup from a tenant link and stores it. A malformed link throws
     * [InvalidTenantLinkException] and nothing is stored.
     */
    suspend operator fun invoke(link: String): TenantConfig
}
