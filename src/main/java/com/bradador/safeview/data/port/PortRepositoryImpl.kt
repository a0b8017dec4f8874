/*
 * Keeps the local country and port tables in step with the GraphQL service. syncCountries checks
 * LastSyncManager, fetches the data, writes it through PortDao and then records the sync.
 * getCountriesWithPorts maps the DAO's Flow into domain models.
 */
package com.bradador.safeview.data.port

import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.bradador.safeview.data.syncmanager.LastSyncManager
import com.bradador.safeview.data.syncmanager.shouldUpdate
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PortRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val portDao: PortDao,
    private val syncManager: LastSyncManager,
    private val gqlClient: SafeViewGraphQlClient
): PortRepository {

    /**
     * Nothing is fetched when shouldUpdate returns false for the given force value. If the query
     * or the write throws, updateLastSync is not reached, so the next call tries again.
     */
    override suspend fun syncCountries(force: Boolean) {
        logger.trace { "call syncCountries force $force" }
        val dataType = LastSyncDataType.CountriesAndPorts
        if (syncManager.shouldUpdate(dataType, force).not()) {
            logger.info { "Countries and ports are up to date" }
            return
        }
        logger.info { "Sync countries" }
        val data =  gqlClient.queryCountries()
        // distinct() collapses repeated country names, so three ports in one country produce one
        // country row, while every port row is kept.
        portDao.updateCountries(
            insertCountryDtoList = data.map { it.toDBModel() }.distinct(),
            insertPorts = data.map { it.toDbModel() }
        )
        logger.info { "Countries and ports synced" }
        syncManager.updateLastSync(dataType)
    }

    override fun getCountriesWithPorts(): Flow<List<CountryWithPorts>> {
        return portDao.findCountriesWithPorts()
            .map { it.toDomainModel() }
    }
}
