/*
 * Passes the force flag unchanged to the port repository's country sync, and any exception from
 * the sync reaches the caller.
 */
package com.bradador.safeview.interactor.country

import com.bradador.safeview.data.port.PortRepository
import javax.inject.Inject

class SyncCountriesAndPortsInteractorImpl @Inject constructor(
    private val portRepository: PortRepository,
) : SyncCountriesAndPortsInteractor {

    override suspend fun invoke(force: Boolean) {
        portRepository.syncCountries(force)
    }
}
