package com.bradador.safeview.interactor.defect

import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.PhotoAttachment2

/**
 * A defect with the photos that evidence it.
 */
data class DefectDetails(
    val defect: Defect,
    val evidence: List<PhotoAttachment2>,
)
