/*
 * Declares dictionary access. Suspending sync calls take a force flag for the defect and
 * non-conformity sets, getters stream stored entries as Flows, and findPscCode returns a single
 * nullable match.
 */
package com.bradador.safeview.data.dictionary

import kotlinx.coroutines.flow.Flow

interface DictionaryRepository {

  suspend fun syncDefectDictionaries(force: Boolean)
  fun getPscCodes(): Flow<List<PscCode>>

  fun getQhseCodes(): Flow<List<QhseCode>>

  suspend fun syncNonConformityDictionaries(force: Boolean)
  fun getRootCauses(): Flow<List<RootCause>>

  fun getVerificationOfActions(): Flow<List<VerificationOfActions>>

  fun getImmediateCauses(): Flow<List<ImmediateCause>>

  fun getMeasures(): Flow<List<Measure>>

  suspend fun findPscCode(code: String): PscCode?
}
