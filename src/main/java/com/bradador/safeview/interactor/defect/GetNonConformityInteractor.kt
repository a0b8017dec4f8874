/*
 * Declares flows for all non-conformities of an inspection and for one record, which may emit
 * null.
 */
package com.bradador.safeview.interactor.defect

import kotlinx.coroutines.flow.Flow

interface GetNonConformityInteractor {
    fun getNonConformityList(inspectionId: String): Flow<List<NonConformityDetails>>
    fun getNonConformity(nonConformityId: String): Flow<NonConformityDetails?>
}
