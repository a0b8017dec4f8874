/*
 * Forwards each DefectCodesInteractor call unchanged to the injected DictionaryRepository and adds
 * no logic of its own.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.data.dictionary.DictionaryRepository
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DefectCodesInteractorImpl @Inject constructor(
    private val dictionaryRepository: DictionaryRepository,
) : DefectCodesInteractor {

    /**
     * Suspends until the repository sync returns; exceptions reach the caller, and force is passed
     * on as given.
     */
    override suspend fun syncDictionaries(force: Boolean) {
        dictionaryRepository.syncDefectDictionaries(force)
    }

    /**
     * Each call asks the repository again instead of caching one Flow.
     */
    override fun getPscCodes(): Flow<List<PscCode>> = dictionaryRepository.getPscCodes()

    /**
     * Same direct delegation as the PSC flow.
     */
    override fun getQhseCodes(): Flow<List<QhseCode>> = dictionaryRepository.getQhseCodes()
}
