/*
 * Section kinds; SectionTypeDtoSerializer maps these exact names from JSON, turning other names
 * into Unknown.
 */
package com.bradador.safeview.model.vir

import kotlinx.serialization.Serializable

@Serializable(with = SectionTypeDtoSerializer::class)
enum class SectionType
{
    VirRobV1,
    VirSparePartsV1,
    VirMainChecklist,
    VirCertificateslistV1,
    VirSparePartsChecklist,
    Unknown
}
