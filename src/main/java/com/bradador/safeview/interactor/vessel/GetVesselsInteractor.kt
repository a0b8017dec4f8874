/*
 * Exposes the repository's vessel list stream unchanged, so subscribers see whatever the
 * repository emits.
 */
package com.bradador.safeview.interactor.vessel

import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.data.vessel.VesselRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetVesselsInteractor @Inject constructor(
    private val vesselRepository: VesselRepository,
) {
    operator fun invoke(): Flow<List<Vessel>> = vesselRepository.getVessels()
}
