/*
 * Implements GetNonConformityCausesInteractor by forwarding each call unchanged to the injected
 * DictionaryRepository, and holds no state of its own.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.data.dictionary.DictionaryRepository
import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNonConformityCausesInteractorImpl @Inject constructor(
    private val dictionaryRepository: DictionaryRepository,
) : GetNonConformityCausesInteractor {
    override suspend fun sync(force: Boolean) {
        dictionaryRepository.syncNonConformityDictionaries(force)
    }

    /**
     * Each of these queries the repository again on every call.
     */
    override fun getImmediateCauses(): Flow<List<ImmediateCause>> = dictionaryRepository.getImmediateCauses()

    override fun getRootCauses(): Flow<List<RootCause>> = dictionaryRepository.getRootCauses()

    override fun getMeasures(): Flow<List<Measure>> = dictionaryRepository.getMeasures()
}
