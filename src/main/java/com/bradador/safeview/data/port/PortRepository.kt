/*
 * Contract for reading countries with their ports and refreshing them.
 */
package com.bradador.safeview.data.port

import kotlinx.coroutines.flow.Flow

interface PortRepository {

    fun getCountriesWithPorts(): Flow<List<CountryWithPorts>>

    suspend fun syncCountries(force: Boolean)
}
