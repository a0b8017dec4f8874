/*
 * Holds the screen's PSC code list, defect details and loading flag. All fields are read-only, so
 * each change needs a new instance, for example via copy.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc

import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.interactor.defect.DefectDetails

data class PscCodeUiState(
    val pscCodes: List<PscCode>,
    val defectDetails: DefectDetails,
    val isLoading: Boolean
)
