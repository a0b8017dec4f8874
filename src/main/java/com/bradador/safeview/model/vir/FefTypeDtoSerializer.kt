package com.bradador.safeview.model.vir

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Works only with the kotlinx Json format; any other decoder or encoder fails the cast.
 */
object FefTypeDtoSerializer : KSerializer<RefType> {
    /**
     * A getter, so every access builds a new descriptor.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("FefType")

    override fun deserialize(decoder: Decoder): RefType {
        // A bare string or the {"typeId": value} object that serialize writes is accepted; an
        // unmatched string gives RefType.Unknown rather than failing.
        when (val value = (decoder as JsonDecoder).decodeJsonElement().let { (it as? JsonObject)?.get("typeId") ?: it }) {
            is JsonPrimitive -> return when (value.content) {
                // the wire value "PCS" stands for RefType.PSC, as does "PSC", which serialize writes
                "PCS", "PSC" -> RefType.PSC
                "PMS" -> RefType.PMS
                "VIQ" -> RefType.VIQ
                else -> RefType.Unknown
            }
            else -> throw Exception("Unable to parse enum FefType as ${value.toString()}")
        }
    }

    /**
     * Writes an object {"typeId": value.toString()}, which deserialize reads back.
     */
    override fun serialize(encoder: Encoder, value: RefType) =
        (encoder as JsonEncoder).encodeJsonElement(JsonObject(mapOf("typeId" to JsonPrimitive(value.toString()))))
}
