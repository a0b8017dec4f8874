/*
 * Returns every DefectCategory constant as a list in declaration order, without any I/O.
 */
package com.bradador.safeview.interactor.dictionary

import com.bradador.safeview.model.vir.DefectCategory
import javax.inject.Inject

class GetChecklistDefectCategoriesInteractor @Inject constructor() {
    operator fun invoke() = DefectCategory.values().toList()
}
