/*
 * Runs a template sync for the current tenant: waits for the first non-null tenant config, decides
 * from its company name whether checksums apply, then streams the repository's sync progress to
 * the collector.
 */
package com.bradador.safeview.interactor.template

import com.bradador.safeview.data.template.InspectionTemplateRepository2
import com.bradador.safeview.data.tenant.TenantRepository
import com.bradador.safeview.model.audit.OperationProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class SyncInspectionTemplatesInteractorImpl @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val templatesRepository: InspectionTemplateRepository2
) : SyncInspectionTemplatesInteractor {

    override fun invoke(force: Boolean): Flow<OperationProgress> {
        // Because of take(1), later config changes never restart the sync, and nothing is emitted
        // until a config exists.
        return tenantRepository.getTenantConfig().filterNotNull().take(1).transformLatest { tenantConfig ->
            // Tenants whose company name ends with " DEV" or " UAT" pass false here.
            val performCheckSum = !tenantConfig.companyName.endsWith(" DEV") && !tenantConfig.companyName.endsWith(" UAT")

            emitAll(templatesRepository.syncTemplates(force, performCheckSum))
        }
    }
}
