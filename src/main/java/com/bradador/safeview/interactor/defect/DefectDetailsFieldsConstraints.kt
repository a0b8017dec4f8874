package com.bradador.safeview.interactor.defect

import kotlinx.datetime.LocalDate

/**
 * Limits of a defect's detail fields: maximum lengths in characters and a due date bound.
 */
data class DefectDetailsFieldsConstraints(
    val remarksMaxLength: Int,
    val actionMaxLength: Int,
    val qhseCodeMaxLength: Int,
    val dueDateMin: LocalDate,
    val nameMaxLength: Int,
)
