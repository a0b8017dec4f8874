package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import kotlinx.coroutines.flow.Flow

interface GetNonConformityCausesInteractor {
    @Throws(Exception::class)
    suspend fun sync(force: Boolean)
    val immediateCauses: Flow<List<ImmediateCause>>
    val rootCauses: Flow<List<RootCause>>
    val measures: Flow<List<Measure>>
}
