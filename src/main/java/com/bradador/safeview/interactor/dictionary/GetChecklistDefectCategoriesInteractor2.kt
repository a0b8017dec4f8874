/*
 * Returns every DefectCategory2 constant as a list in declaration order, without any I/O.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.model.audit.DefectCategory2
import javax.inject.Inject

class GetChecklistDefectCategoriesInteractor2 @Inject constructor() {
    operator fun invoke() = DefectCategory2.values().toList()
}
