/*
 * Contract for starting a sync of countries and ports, with a force flag.
 */
package com.bradador.safeview.interactor.country

interface SyncCountriesAndPortsInteractor {
    suspend operator fun invoke(force: Boolean)
}
