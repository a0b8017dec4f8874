/*
 * Converts FormType to and from a bare JSON string holding the constant's name. Decoding maps each
 * known name to its constant, and encoding writes value.name, so every constant round-trips. Both
 * directions only work with a JSON encoder or decoder.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

object FormTypeSerializer : KSerializer<FormType> {
    override fun deserialize(decoder: Decoder): FormType {
        // The cast fails for non-JSON formats, and jsonPrimitive throws when the element is an
        // object or array.
        val element = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        // Matching is exact and case-sensitive. "auditGeneralForms", the number 5 (content "5")
        // and JSON null (content "null") all reach the else branch.
        return when (val enumValue = element.content) {
            "AuditMainChecklistForms" -> FormType.AuditMainChecklistForms
            "VirInspectionFormsV1" -> FormType.VirInspectionFormsV1
            "AuditGeneralForms" -> FormType.AuditGeneralForms
            "VirInspectionCertificatesFormsV1" -> FormType.VirInspectionCertificatesFormsV1

            else -> throw IllegalStateException("Unexpected FormType $enumValue")
        }
    }

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("FormType")

    override fun serialize(encoder: Encoder, value: FormType) {
        (encoder as JsonEncoder).encodeJsonElement(
            JsonPrimitive(value.name)
        )
    }
}
