/*
 * Names three versioned inspection form kinds, plus an Unknown value.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
enum class InspectionSectionsType {
    VirInspectionFormsV1, VirInspectionCertificatesFormsV1, VirInspectionSparePartsFormsV1, Unknown
}
