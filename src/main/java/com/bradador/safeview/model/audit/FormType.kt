/*
 * Names the four form kinds, read from and written to JSON by FormTypeSerializer.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.Serializable

@Serializable(with = FormTypeSerializer::class)
enum class FormType {
    VirInspectionFormsV1,
    VirInspectionCertificatesFormsV1,
    AuditMainChecklistForms,
    AuditGeneralForms
}
