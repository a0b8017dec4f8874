/*
 * Closed set of section kinds; each entry needs a matching branch in SectionTypeSerializer to
 * deserialize.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.Serializable

@Serializable(with = SectionTypeSerializer::class)
enum class SectionType2 {
    VirMainChecklist,
    VirCertificateslistV1,
    AuditMainChecklistSection,
    AuditGeneralSection
}
