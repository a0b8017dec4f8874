/*
 * Contract for a suspending dictionary sync plus two flows that expose the PscCode and QhseCode
 * lists to observers.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import kotlinx.coroutines.flow.Flow

interface DefectCodesInteractor {
    suspend fun syncDictionaries(force: Boolean)
    fun getPscCodes(): Flow<List<PscCode>>
    fun getQhseCodes(): Flow<List<QhseCode>>
}
