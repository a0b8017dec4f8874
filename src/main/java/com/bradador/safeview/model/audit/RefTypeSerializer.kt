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

// Reads the type as a plain string or as the object with a "typeId" entry that it writes
object RefTypeSerializer:KSerializer<RefType> {
    override fun deserialize(decoder: Decoder): RefType {
        // An object is read by its "typeId" entry. Any other non-primitive element throws
        // ClassCastException, and a string not listed below throws IllegalStateException.
        return when (val typeId = ((decoder as JsonDecoder).decodeJsonElement()
            .let { (it as? JsonObject)?.get("typeId") ?: it } as JsonPrimitive).content) {
            "PMS" -> RefType.PMS
            "PCS", "PSC" -> RefType.PSC
            "VIQ" -> RefType.VIQ
            "SMS" -> RefType.SMS
            else -> error("Unexpected RefType $typeId")
        }
    }

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("RefType")

    /**
     * For example, PMS is written as {"typeId":"PMS"}, which deserialize reads back.
     */
    override fun serialize(encoder: Encoder, value: RefType) {
        (encoder as JsonEncoder)
            .encodeJsonElement(JsonObject(mapOf("typeId" to JsonPrimitive(value.toString()))))
    }
}
