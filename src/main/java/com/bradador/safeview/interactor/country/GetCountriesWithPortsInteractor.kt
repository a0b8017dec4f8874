/*
 * Contract for observing every country together with its ports, as a flow.
 */
package com.bradador.safeview.interactor.country

import com.bradador.safeview.data.port.CountryWithPorts
import kotlinx.coroutines.flow.Flow

interface GetCountriesWithPortsInteractor {
    operator fun invoke(): Flow<List<CountryWithPorts>>
}
