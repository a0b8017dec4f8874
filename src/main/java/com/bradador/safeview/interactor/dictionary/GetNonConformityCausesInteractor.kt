/*
 * Contract for syncing the non-conformity cause dictionaries and observing immediate causes, root
 * causes and measures.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import kotlinx.coroutines.flow.Flow

interface GetNonConformityCausesInteractor {
    /**
     * Declares a checked Exception for Java callers; Kotlin callers are not forced to catch it.
     */
    @Throws(Exception::class)
    suspend fun sync(force: Boolean)
    fun getImmediateCauses(): Flow<List<ImmediateCause>>
    fun getRootCauses(): Flow<List<RootCause>>
    fun getMeasures(): Flow<List<Measure>>
}
