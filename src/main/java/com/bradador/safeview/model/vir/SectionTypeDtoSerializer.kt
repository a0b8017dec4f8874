/*
 * Converts SectionType to and from JSON. Reading accepts either an object with a typeId string or
 * a bare string, then maps known names to constants. Writing always emits an object that wraps the
 * enum name under typeId.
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

@Deprecated("")
object SectionTypeDtoSerializer: KSerializer<SectionType>
{
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("FormType")

    override fun deserialize(decoder: Decoder): SectionType
    {
        // The cast throws ClassCastException outside kotlinx Json, so this serializer works only
        // with the Json format.
        val jsonInput = decoder as JsonDecoder
        // Example: {"typeId":"VirRobV1"} and "VirRobV1" both give VirRobV1, while "VirRobV2" gives
        // Unknown; an object lacking typeId throws NullPointerException.
        return when (val typeName = when (val tree = jsonInput.decodeJsonElement()) {
            is JsonObject -> tree["typeId"]?.jsonPrimitive?.content!!
            is JsonPrimitive -> tree.content
            else -> throw Exception ("Unable to parse enum FormType as $tree")
        }) {
            "VirRobV1" -> SectionType.VirRobV1
            "VirSparePartsV1" -> SectionType.VirSparePartsV1
            "VirMainChecklist" -> SectionType.VirMainChecklist
            "VirCertificateslistV1" -> SectionType.VirCertificateslistV1
            "VirSparePartsChecklist" -> SectionType.VirSparePartsChecklist
            else -> SectionType.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: SectionType)
    {
        val jsonOutput = encoder as JsonEncoder
        // Unknown is written as typeId "Unknown", which reads back as Unknown.
        jsonOutput.encodeJsonElement(JsonObject(mapOf("typeId" to JsonPrimitive(value.toString()))))
    }
}
