/*
 * Converts TaskField subclasses to and from JSON objects, with the string under "typeIdV2"
 * choosing the subclass. Decoding reads the whole element first, requires an object with an "id",
 * and then reads the keys that the chosen type needs. A missing or unrecognised type becomes an
 * UnknownField that keeps the object's raw text. Encoding writes "id", "typeIdV2" and the same
 * per-type keys, and writes an UnknownField's saved text back as it was. Both directions cast to
 * the JSON encoder and decoder, so the serializer works only with the kotlinx Json format.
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
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TaskFieldDtoSerializer : KSerializer<TaskField> {
    /**
     * A getter, so a new descriptor with serial name "survejs_choice" and no declared elements is
     * built on each access; deserialize and serialize here never read it.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("survejs_choice")

    /**
     * Example: {"id":"a","typeIdV2":"ScoreFieldV1","minScore":1,"maxScore":5} becomes
     * ScoreField(id = "a", minScore = 1, maxScore = 5). If a key that the chosen type needs is
     * absent, the !! throws a NullPointerException. A non-integer "minScore" fails in .int, and a
     * "refType" that is not a RefType constant name fails in valueOf.
     */
    override fun deserialize(decoder: Decoder): TaskField {
        // The `as` cast throws ClassCastException if this serializer is driven by a non-JSON
        // decoder.
        val json = decoder as JsonDecoder
        // The whole element is read at once, so keys can be looked up in any order, the
        // discriminator need not come first, and the untouched object stays available for
        // UnknownField.
        val element = json.decodeJsonElement()

        // Only objects are accepted; arrays and primitives go to the else branch and throw.
        if (element is JsonObject) {
            // The id is required for every type, including unknown ones. Its content is the
            // primitive's text, so "id": 7 yields "7", while an object or array under "id" makes
            // jsonPrimitive throw.
            val id = element["id"]?.jsonPrimitive?.content!!

            // Matching is exact and case-sensitive, and each branch returns, so only unmatched
            // types reach the UnknownField return below. The strings and key names must match the
            // ones serialize writes. QuestionCertificatesFieldV1 reads "question", while
            // QuestionFieldV1 reads "questionString". CategoryFieldV1 always gets the fixed
            // three-name set, whatever the JSON holds. Must and recommended values are read as
            // doubles, so a JSON 2 becomes 2.0.
            when (element["typeIdV2"]?.jsonPrimitive?.content) {
                "QuestionFieldV1" -> return QuestionField(
                    id = id,
                    question = element["questionString"]?.jsonPrimitive?.content!!
                )
                "HelpTestFieldV1" -> return HelpField(
                    id = id,
                    text = element["helpText"]?.jsonPrimitive?.content!!
                )
                "ScoreFieldV1" -> return ScoreField(
                    id = id,
                    minScore = element["minScore"]?.jsonPrimitive?.int!!,
                    maxScore = element["maxScore"]?.jsonPrimitive?.int!!
                )
                "RefFieldV1" -> return RefField(
                    id = id,
                    text = element["refText"]?.jsonPrimitive?.content!!,
                    type = RefType.valueOf(element["refType"]?.jsonPrimitive?.content!!)
                )
                "RemarkFieldV1" -> return RemarkField(
                    id = id
                )
                "ActionRequiredFieldV1" -> return ActionRequiredField(
                    id = id
                )
                "DueDateFieldV1" -> return DueDateField(
                    id = id
                )
                "CategoryFieldV1" -> return CategoryField(
                    id = id,
                    categories = setOf(
                        "Defect",
                        "Non-Conformity",
                        "Observation"
                    )
                )
                "UploadPhotoFieldV1" -> return UploadPhotoField(
                    id = id
                )
                "QuestionCertificatesFieldV1" -> return QuestionLicencesField(
                    id = id,
                    question = element["question"]?.jsonPrimitive?.content!!
                )
                "RenewalFieldV1" -> return RenewalField(
                    id = id
                )
                "IntermediateFieldV1" -> return IntermediateField(
                    id = id
                )
                "AnnualFieldV1" -> return AnnualField(
                    id = id
                )
                "ElectronicCopyOnBoardFieldV1" -> return ElectronicCopyOnBoardField(
                    id = id
                )
                "OriginalOnBoardFieldV1" -> return OriginalOnBoardField(
                    id = id
                )
                "DateOfExpiryFieldV1" -> return DateOfExpiryField(
                    id = id
                )
                "DateOfIssueFieldV1" -> return DateOfIssueField(
                    id = id
                )
                "QuestionSparePartsFieldV1" -> return QuestionSparePartsField(
                    id = id,
                    question = element["question"]?.jsonPrimitive?.content!!
                )
                "MustFieldV1" -> return SparePartsMustField(
                    id = id,
                    must = element["must"]?.jsonPrimitive?.double!!
                )
                "RecommendedFieldV1" -> return SparePartsRecommendedField(
                    id = id,
                    recommended = element["recommended"]?.jsonPrimitive?.double!!
                )
            }

            // Missing or unrecognised type: keep the raw JSON
            return UnknownField(
                id,
                element.toString()
            )
        } else {
            // Thrown as a plain Exception rather than a SerializationException, with the element's
            // JSON text in the message, for example "Unable to parse TaskField as [1,2]".
            throw Exception("Unable to parse TaskField as $element");
        }
    }

    /**
     * The when is an expression over a sealed class, so adding a TaskField subclass will not
     * compile until it gets a branch here. Known types write only the keys that deserialize reads,
     * so any other keys in the source JSON are dropped on a round trip. CategoryField writes no
     * categories because decoding rebuilds them. UnknownField re-parses its raw text with the
     * encoder's Json instance and writes the original object unchanged, including its own id and
     * typeIdV2.
     */
    override fun serialize(encoder: Encoder, value: TaskField) {
        (encoder as JsonEncoder).encodeJsonElement(
            JsonObject(
                when (value) {
                    is QuestionField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("QuestionFieldV1"),
                        "questionString" to JsonPrimitive(value.question),
                    )
                    is HelpField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("HelpTestFieldV1"),
                        "helpText" to JsonPrimitive(value.text),
                    )
                    is ScoreField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("ScoreFieldV1"),
                        "minScore" to JsonPrimitive(value.minScore),
                        "maxScore" to JsonPrimitive(value.maxScore),
                    )
                    is RefField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("RefFieldV1"),
                        "refText" to JsonPrimitive(value.text),
                        "refType" to JsonPrimitive(value.type.toString()),
                    )
                    is RemarkField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("RemarkFieldV1"),
                    )
                    is ActionRequiredField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("ActionRequiredFieldV1"),
                    )
                    is DueDateField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("DueDateFieldV1"),
                    )
                    is CategoryField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("CategoryFieldV1"),
                    )
                    is UploadPhotoField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("UploadPhotoFieldV1"),
                    )
                    is QuestionLicencesField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("QuestionCertificatesFieldV1"),
                        "question" to JsonPrimitive(value.question),
                    )
                    is RenewalField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("RenewalFieldV1"),
                    )
                    is IntermediateField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("IntermediateFieldV1"),
                    )
                    is AnnualField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("AnnualFieldV1"),
                    )
                    is ElectronicCopyOnBoardField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("ElectronicCopyOnBoardFieldV1"),
                    )
                    is OriginalOnBoardField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("OriginalOnBoardFieldV1"),
                    )
                    is DateOfExpiryField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("DateOfExpiryFieldV1"),
                    )
                    is DateOfIssueField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("DateOfIssueFieldV1"),
                    )
                    is QuestionSparePartsField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("QuestionSparePartsFieldV1"),
                        "question" to JsonPrimitive(value.question),
                    )
                    is SparePartsMustField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("MustFieldV1"),
                        "must" to JsonPrimitive(value.must),
                    )
                    is SparePartsRecommendedField -> mapOf(
                        "id" to JsonPrimitive(value.id),
                        "typeIdV2" to JsonPrimitive("RecommendedFieldV1"),
                        "recommended" to JsonPrimitive(value.recommended),
                    )
                    is UnknownField -> encoder.json
                        .parseToJsonElement(value.rawJson).jsonObject
                }
            )
        )
    }
}
