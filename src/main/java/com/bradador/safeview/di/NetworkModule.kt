/*
 * Dagger module that supplies the network clients as singletons. The GraphQL client gets a flow of
 * the tenant's GraphQL URL and a token provider backed by the user repository, rather than fixed
 * values. The Keycloak service reads tenant settings through the DAO directly.
 */
package com.bradador.safeview.di

import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.network.SafeViewTokenProvider
import com.bradador.safeview.data.network.file.FileService
import com.bradador.safeview.data.network.keycloak.KeycloakService
import com.bradador.safeview.data.tenant.TenantDao
import com.bradador.safeview.data.tenant.TenantRepository
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.metrics.CoreMetrics
import com.soywiz.klogger.Logger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@Module
object NetworkModule {

    /**
     * The client follows the stored tenant's GraphQL URL and signs its calls with the user's token.
     */
    @Provides
    @Singleton
    fun apolloClient(
        logger: Logger,
        tenantRepository: TenantRepository,
        userRepository: UserRepository,
        coreMetrics: CoreMetrics,
    ): SafeViewGraphQlClient {
        return SafeViewGraphQlClient(
            logger,
            tenantRepository.getTenantConfig().filterNotNull().map { it.graphqlUrl },
            SafeViewTokenProvider(userRepository),
            coreMetrics,
        )
    }

    @Provides
    @Singleton
    fun keycloakService(tenantDao: TenantDao): KeycloakService {
        return KeycloakService(tenantDao)
    }

    @Provides
    @Singleton
    fun fileService(): FileService {
        return FileService()
    }
}
