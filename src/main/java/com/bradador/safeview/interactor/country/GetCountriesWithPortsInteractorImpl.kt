/*
 * Delegates straight to the port repository's flow of countries with ports, adding no filtering or
 * mapping of its own.
 */
package com.bradador.safeview.interactor.country

import com.bradador.safeview.data.port.CountryWithPorts
import com.bradador.safeview.data.port.PortRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCountriesWithPortsInteractorImpl @Inject constructor(
    private val portRepository: PortRepository,
) : GetCountriesWithPortsInteractor {

    override fun invoke(): Flow<List<CountryWithPorts>> = portRepository.getCountriesWithPorts()
}
