/*
 * A closed set of actions the PSC code screen emits: going back, or choosing a code.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc

import com.bradador.safeview.data.dictionary.PscCode

sealed class PscCodeUiAction {
    object BackPressed : PscCodeUiAction()
    data class PscSelected(val pscCode: PscCode) : PscCodeUiAction()
}
