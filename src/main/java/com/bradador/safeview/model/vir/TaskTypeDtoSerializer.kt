/*
 * Converts task types to and from JSON, casting to the JSON-specific encoder and decoder in both
 * directions. Reading accepts a bare string or an object holding a typeId string. Writing always
 * emits the object form, with typeId taken from the value's toString.
 */
package com.bradador.safeview.model.vir

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

object TaskTypeDtoSerializer : KSerializer<TaskType> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("TaskType")

    override fun deserialize(decoder: Decoder): TaskType {
        return runCatching {
            // A non-JSON decoder throws ClassCastException here, and getOrThrow rethrows this and
            // every other failure to the caller.
            val jsonInput = decoder as JsonDecoder
            val element = jsonInput.decodeJsonElement()

            // Both "X" and {"typeId": "X"} yield "X". An object lacking typeId throws
            // NullPointerException, and arrays throw.
            val typeString = when (element) {
                is JsonPrimitive -> element.jsonPrimitive.content

                is JsonObject -> element["typeId"]?.jsonPrimitive?.content!!

                else -> throw Exception("Unable to parse enum TaskType as $element")
            }

            // Matching is exact and case-sensitive, and any unlisted string maps to Unknown
            // instead of failing.
            when (typeString) {
                "VirMainChecklistV1" -> TaskType.VirMainChecklistV1
                "VirSparePartsIntV1" -> TaskType.VirSparePartsIntV1
                "VirSparePartsDoubleV1" -> TaskType.VirSparePartsDoubleV1
                "VirCertificatesTaskDateV1" -> TaskType.VirCertificatesTaskDateV1
                "VirCertificatesTaskNextDueDateV1" -> TaskType.VirCertificatesTaskNextDueDateV1
                "VirSignatureV1" -> TaskType.VirSignatureV1
                else -> TaskType.Unknown
            }
        }.let { result -> result.getOrThrow() }
    }

    override fun serialize(encoder: Encoder, value: TaskType) {
        encoder as JsonEncoder
        encoder.encodeJsonElement(JsonObject(mapOf("typeId" to JsonPrimitive(value.toString()))))
    }
}
