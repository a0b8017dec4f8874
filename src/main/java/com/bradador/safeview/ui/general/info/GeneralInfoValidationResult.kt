package com.bradador.safeview.ui.general.info

import com.bradador.safeview.interactor.inspection.GeneralInfoValidation

/**
 * The broken rules, and their messages grouped by the field they are shown at.
 */
data class GeneralInfoValidationResult(
    val inputFails: List<GeneralInfoValidation>,
    val inspectionTypeErrors: List<String>,
    val embarkPortErrors: List<String>,
    val embarkDateErrors: List<String>,
    val disembarkPortErrors: List<String>,
    val disembarkDateErrors: List<String>,
)
