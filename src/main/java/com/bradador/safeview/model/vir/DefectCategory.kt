/*
 * Lists three defect categories, each paired with a human-readable display name.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
enum class DefectCategory(val displayableName: String) {
    NonConformity("Non conformity"),
    Defect("Defect"),
    Observation("Observation");

    companion object {
        /**
         * Scans every value in declaration order; a name matching none throws
         * NoSuchElementException.
         */
        fun valueOfDisplayable(value: String) = DefectCategory.values().first { it.displayableName == value }
    }
}
