/*
 * Enumerates the task kinds, with Unknown beside the versioned ones; JSON conversion is delegated
 * to TaskTypeDtoSerializer.
 */
package com.bradador.safeview.model.vir

import kotlinx.serialization.Serializable

@Serializable(with = TaskTypeDtoSerializer::class)
enum class TaskType {
    VirSignatureV1,
    VirMainChecklistV1,
    VirCertificatesTaskDateV1,
    VirCertificatesTaskNextDueDateV1,
    VirSparePartsIntV1,
    VirSparePartsDoubleV1,
    Unknown
}
