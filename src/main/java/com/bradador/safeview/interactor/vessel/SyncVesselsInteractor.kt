/*
 * Runs the repository's vessel sync and suspends until it returns; force is passed through
 * unchanged.
 */
package com.bradador.safeview.interactor.vessel

import com.bradador.safeview.data.vessel.VesselRepository
import javax.inject.Inject

class SyncVesselsInteractor @Inject constructor(
    private val repository: VesselRepository,
) {
    suspend operator fun invoke(force: Boolean) {
        repository.syncVessels(force)
    }
}
