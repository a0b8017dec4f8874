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
     * Each of these getters queries the repository again on every read.
     */
    override val immediateCauses: Flow<List<ImmediateCause>>
        get() = dictionaryRepository.getImmediateCauses()

    override val rootCauses: Flow<List<RootCause>>
        get() = dictionaryRepository.getRootCauses()

    override val measures: Flow<List<Measure>>
        get() = dictionaryRepository.getMeasures()
}
