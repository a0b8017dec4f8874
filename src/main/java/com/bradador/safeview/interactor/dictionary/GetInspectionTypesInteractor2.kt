/*
 * Returns every InspectionType2 constant as a list in declaration order, without any I/O.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.model.audit.InspectionType2
import javax.inject.Inject

class GetInspectionTypesInteractor2 @Inject constructor() {
    operator fun invoke() = InspectionType2.values().toList()
}
