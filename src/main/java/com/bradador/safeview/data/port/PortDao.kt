/*
 * Reads and writes country and port rows through the SqlDelight database. A sync writes countries
 * and ports inside one transactionWithContext call, and readers get Flows that emit again when the
 * query results change, with the database work moved to the injected ioDispatcher.
 */
package com.bradador.safeview.data.port

import com.bradador.safeview.data.database.CountryDbo
import com.bradador.safeview.data.database.FindCountriesWithPorts
import com.bradador.safeview.data.database.PortDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.transactionWithContext
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class PortDao @Inject constructor(
    private val db: SafeViewDatabase,
    @Named("db_dispatcher") private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Both lists are written in a single transactionWithContext call on ioDispatcher. Countries
     * are written first, then ports, and each port carries its country's name as countryName.
     */
    suspend fun updateCountries(insertCountryDtoList: List<CountryDbo>, insertPorts: List<PortDbo>) {
        db.transactionWithContext(ioDispatcher) {
            insertCountryDtoList.forEach {
                db.countriesQueries.upsert(it.name)
            }
            insertPorts.forEach {
                db.portsQueries.upsert(
                    name = it.name,
                    countryName = it.country_key,
                    countryCode = it.country_code,
                    cityCode = it.city_code,
                    isPortOfRequisition = it.is_port_of_requisition,
                    key = it.key,
                )
            }
        }

    }

    fun findCountriesWithPorts(): Flow<List<FindCountriesWithPorts>> {
        return db.countriesQueries.findCountriesWithPorts()
            .asFlow()
            .mapToList()
            .flowOn(ioDispatcher)
    }

    /**
     * Emits the matching port, or null when no row has that key. flowOn sits before
     * mapToOneOrNull, so only the query flow moves to ioDispatcher.
     */
    fun findPortByKey(portKey: String): Flow<PortDbo?> =
        db.portsQueries.findByKey(portKey)
            .asFlow()
            .flowOn(ioDispatcher)
            .mapToOneOrNull()
}
