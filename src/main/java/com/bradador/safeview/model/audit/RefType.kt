/*
 * Four reference kinds, encoded and decoded through RefTypeSerializer's typeId object.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.Serializable

@Serializable(with = RefTypeSerializer::class)
enum class RefType {
    PMS,
    PSC,
    VIQ,
    SMS
}
