/*
 * Classifies a defect into one of three categories, each with a display label.
 */
package com.bradador.safeview.model.audit

import com.bradador.safeview.util.Displayable

enum class DefectCategory2 : Displayable {
    NonConformity,
    Defect,
    Observation;

    override val displayable: String
        get() = when (this) {
            // Only this label differs from the constant name.
            NonConformity -> "Non conformity"
            Defect -> "Defect"
            Observation -> "Observation"
        }
}
