/*
 * Pairs a template with whether the repository reports it supported.
 */
package com.bradador.safeview.interactor.template

import com.bradador.safeview.model.audit.InspectionTemplate2

data class InspectionTemplateInfo(
    val template: InspectionTemplate2,
    val isSupported: Boolean,
)
