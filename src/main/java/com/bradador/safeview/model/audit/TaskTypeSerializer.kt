/*
 * Converts TaskType2 to and from JSON, always writing an object with the entry name under typeIdV2
 * and accepting that object or a bare name string on read. The enum's default toString yields the
 * exact names matched in deserialize, so written output reads back unchanged.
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
object TaskTypeSerializer : KSerializer<TaskType2> {

    /**
     * Builds a new empty class descriptor on each access; it does not describe the typeIdV2 object
     * written by serialize.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("TaskType")

    override fun serialize(encoder: Encoder, value: TaskType2) {
        (encoder as JsonEncoder).encodeJsonElement(
            JsonObject(mapOf("typeIdV2" to JsonPrimitive(value.toString())))
        )
    }

    /**
     * Arrays fail with a plain Exception; an object missing typeIdV2 throws NullPointerException
     * at the !! before name matching.
     */
    override fun deserialize(decoder: Decoder): TaskType2 {
        // Accepts either a plain string or an object carrying the name under "typeIdV2"
        val content = when (val jsonElement = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonPrimitive -> jsonElement.content
            is JsonObject -> jsonElement["typeIdV2"]?.jsonPrimitive?.content!!
            else -> throw Exception("Unable to parse enum TaskType as $jsonElement")
        }
        // Exact, case-sensitive match, so "auditGeneralTask" throws IllegalStateException via
        // error; unknown names never fall back to a default.
        return when (content) {
            "VirMainChecklistV1" -> TaskType2.VirMainChecklistV1
            "AuditMainChecklistTask" -> TaskType2.AuditMainChecklistTask
            "AuditGeneralTask" -> TaskType2.AuditGeneralTask
            "VirCertificatesTaskDateV1" -> TaskType2.VirCertificatesTaskDateV1
            "VirCertificatesTaskNextDueDateV1" -> TaskType2.VirCertificatesTaskNextDueDateV1
            else -> error("Unexpected TaskType $content")
        }
    }
}
