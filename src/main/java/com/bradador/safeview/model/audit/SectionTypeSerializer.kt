/*
 * Converts SectionType2 to and from JSON, writing {"typeIdV2": name} and reading either that
 * object or a bare name string. Both directions cast to the JSON encoder and decoder, so other
 * formats throw ClassCastException.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

@Suppress("TooGenericExceptionThrown")
object SectionTypeSerializer : KSerializer<SectionType2> {

    /**
     * Rebuilt on every access as an empty class descriptor; the actual JSON shape comes from
     * serialize.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SectionType2")

    override fun serialize(encoder: Encoder, value: SectionType2) {
        (encoder as JsonEncoder).encodeJsonElement(
            JsonObject(mapOf("typeIdV2" to JsonPrimitive(value.toString())))
        )
    }

    /**
     * A JSON array fails with a plain Exception, and an object without typeIdV2 fails at the !!
     * with a NullPointerException.
     */
    override fun deserialize(decoder: Decoder): SectionType2 {
        // Accepts either a plain string or an object carrying the name under "typeIdV2"
        val content = when (val jsonElement = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonPrimitive -> jsonElement.content
            is JsonObject -> jsonElement["typeIdV2"]?.jsonPrimitive?.content!!
            else -> throw Exception("Unable to parse enum FormType as $jsonElement")
        }
        // Exact, case-sensitive match; a JSON null under typeIdV2 arrives as the text "null" and
        // fails here with IllegalStateException.
        return when (content) {
            "VirMainChecklist" -> SectionType2.VirMainChecklist
            "VirCertificateslistV1" -> SectionType2.VirCertificateslistV1
            "AuditMainChecklistSection" -> SectionType2.AuditMainChecklistSection
            "AuditGeneralSection" -> SectionType2.AuditGeneralSection
            else -> error("Unexpected SectionType $content")
        }
    }
}
