/*
 * Returns every InspectionType constant as a list in declaration order; the class is marked
 * deprecated.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.model.vir.InspectionType
import javax.inject.Inject

@Deprecated("")
class GetInspectionTypesInteractor @Inject constructor() {
    operator fun invoke() = InspectionType.values().toList()
}
