/*
 * Converts task field entries between JSON objects and the TaskField subtypes, in both directions.
 * On read, the string in "typeIdV2" picks the subtype, and only the keys that subtype needs are
 * read. On write, each subtype becomes a flat object with "id", one fixed "typeIdV2" and its own
 * keys. Several read ids lead to the same subtype, but writing always uses one id per subtype. A
 * read-then-write cycle can therefore change "typeIdV2" and key names, while the field values stay
 * the same. Both directions work only with the kotlinx Json format, because they cast to its
 * JsonDecoder and JsonEncoder.
 */
package com.bradador.safeview.model.audit

import com.bradador.safeview.data.inspection.task.TaskResultType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object TaskFieldDtoSerializer: KSerializer<TaskField> {
    /**
     * Decodes the whole value as a JsonElement first, then branches on it by hand. A missing
     * required key fails through a `!!` with a NullPointerException. An unknown type or enum
     * string fails with a plain Exception, and RefType.valueOf fails with
     * IllegalArgumentException. No branch has a default value.
     */
    override fun deserialize(decoder: Decoder): TaskField {
            // The cast throws ClassCastException under any non-Json format, so this serializer
            // cannot be used with other kotlinx formats.
            val jsonElement = (decoder as JsonDecoder).decodeJsonElement()

            when (jsonElement) {
                is JsonObject -> {
                    // Every branch needs "id". If it is absent, `!!` throws. If it is JSON null,
                    // `content` returns the text "null" rather than failing.
                    val id = jsonElement["id"]?.jsonPrimitive?.content!!
                    // A missing "typeIdV2" leaves typeId null, which falls to the else branch and
                    // throws "Unknown field typeIdV2 null".
                    return when (val typeId = jsonElement["typeIdV2"]?.jsonPrimitive?.content) {

                        "ExtraFieldAudit",
                        "ExtraGeneralFieldAudit" -> {
                            // contentOrNull turns a JSON null subGroup into Kotlin null, so
                            // subGroup is the only optional key in this branch.
                            val subGroup = jsonElement["subGroup"]?.jsonPrimitive?.contentOrNull
                            val datatype = jsonElement["dataTypeExtra"]?.jsonPrimitive?.content!!
                            // This list is narrower than the DataTypeFieldAudit one: "Auditor",
                            // "Record" and "Instruction" throw here. Some inputs are aliases.
                            // "Crew" and "VesselCrew" both give VesselCrew, and "Date/Time" and
                            // "DateTime" both give DateTime.
                            val dataType = when(datatype){
                                "Vessel" -> TaskResultType.Vessel
                                "Crew" -> TaskResultType.VesselCrew
                                "VesselCrew" -> TaskResultType.VesselCrew
                                "Decimal" -> TaskResultType.Decimal
                                "Integer" -> TaskResultType.Integer
                                "Date" -> TaskResultType.Date
                                "Port" -> TaskResultType.Port
                                "Text" -> TaskResultType.Text
                                "DateTime" -> TaskResultType.DateTime
                                "Date/Time" -> TaskResultType.DateTime
                                "Boolean" -> TaskResultType.Boolean
                                else -> throw Exception("DataTypeField to parse TaskField as $jsonElement")
                            }
                            // questionExtra is required; a missing key throws before any object is
                            // built.
                            val questionExtra = jsonElement["questionExtra"]?.jsonPrimitive?.content!!

                            DataTypeExtraFieldAudit(
                                id = id,
                                subGroup = subGroup,
                                dataTypeExtra = dataType,
                                questionExtra = questionExtra
                            )
                        }

                        "DataTypeFieldAudit" -> {
                            // Reads "dataType", not "dataTypeExtra". The accepted set adds
                            // "Auditor", "Record" and "Instruction" and does not accept the "Crew"
                            // alias.
                            val datatype = jsonElement["dataType"]?.jsonPrimitive?.content!!
                            val dataType = when(datatype){
                                "Vessel" -> TaskResultType.Vessel
                                "VesselCrew" -> TaskResultType.VesselCrew
                                "Auditor" -> TaskResultType.Auditor
                                "Decimal" -> TaskResultType.Decimal
                                "Record" -> TaskResultType.Record
                                "Integer" -> TaskResultType.Integer
                                "Date" -> TaskResultType.Date
                                "Port" -> TaskResultType.Port
                                "Text" -> TaskResultType.Text
                                "Date/Time" -> TaskResultType.DateTime
                                "Boolean" -> TaskResultType.Boolean
                                "DateTime" -> TaskResultType.DateTime
                                "Instruction" -> TaskResultType.Instruction
                                else -> throw Exception("DataTypeField to parse TaskField as $jsonElement")
                            }

                            DataTypeFieldAudit(
                                id = id,
                                dataType = dataType,
                            )
                        }
                        "QuestionFieldAudit" -> {
                            // Three read ids build a QuestionField from different keys.
                            // "QuestionFieldAudit" and "QuestionFieldV1" read "questionString".
                            // "QuestionSparePartsFieldV1" and "QuestionCertificatesFieldV1" read
                            // "question".
                            val questionString = jsonElement["questionString"]?.jsonPrimitive?.content!!

                            QuestionField(
                                id = id,
                                question = questionString
                            )
                        }
                        "QuestionSparePartsFieldV1" -> {
                            // Same subtype as the "questionString" branches; only the key name
                            // differs.
                            val question = jsonElement["question"]?.jsonPrimitive?.content!!

                            QuestionField(
                                id = id,
                                question = question
                            )
                        }
                        "QuestionFieldV1" -> {
                            val question = jsonElement["questionString"]?.jsonPrimitive?.content!!

                            QuestionField(
                                id = id,
                                question = question
                            )
                        }

                        "HelpTextFieldAudit",
                        "HelpTestFieldV1" -> {
                            // Both help ids read the same "helpText" key and build the same
                            // HelpField.
                            val helpText = jsonElement["helpText"]?.jsonPrimitive?.content!!

                            HelpField(
                                id = id,
                                text = helpText
                            )
                        }

                        "QuestionCertificatesFieldV1" -> {
                            val question = jsonElement["question"]?.jsonPrimitive?.content!!

                            QuestionField(
                                id = id,
                                question = question
                            )
                        }

                        "RefFieldV1",
                        "RefFieldAudit" -> {
                            // Both keys are required. refType must exactly match a RefType entry
                            // name, or valueOf throws IllegalArgumentException.
                            val refText = jsonElement["refText"]?.jsonPrimitive?.content!!
                            val refType = jsonElement["refType"]?.jsonPrimitive?.content!!

                            RefField(
                                id = id,
                                text = refText,
                                type = RefType.valueOf(refType),
                            )
                        }

                        "CardinalityFieldAudit" -> {
                            // takeIf drops JSON null values, so an explicit null counts the same
                            // as a missing key. This matters because serialize writes all three
                            // keys even when their values are null.
                            val cardinality = jsonElement["cardinality"]?.jsonPrimitive?.takeIf { it !is JsonNull }
                            val minCardinality = jsonElement["minCardinality"]?.jsonPrimitive?.takeIf { it !is JsonNull }
                            val maxCardinality = jsonElement["maxCardinality"]?.jsonPrimitive?.takeIf { it !is JsonNull }
                            when {
                                // A present "cardinality" wins and any min/max keys are ignored.
                                // For example, {"cardinality":"3","minCardinality":1} builds only
                                // cardinality "3". A numeric 3 is also accepted, because content
                                // gives its text "3".
                                cardinality != null -> {
                                    CardinalityFieldAudit(
                                        id = id,
                                        cardinality = cardinality.content
                                    )
                                }
                                // This check comes before the single-bound cases, so an object
                                // with both bounds, such as min 1 and max 5, keeps both. `.int`
                                // throws if the value is not a whole number.
                                minCardinality != null && maxCardinality != null -> {
                                    CardinalityFieldAudit(
                                        id = id,
                                        minCardinality = minCardinality.int,
                                        maxCardinality = maxCardinality.int
                                    )
                                }
                                // Only the lower bound is present, for example
                                // {"minCardinality":2}.
                                minCardinality != null -> {
                                    CardinalityFieldAudit(
                                        id = id,
                                        minCardinality = minCardinality.int
                                    )
                                }
                                // Only the upper bound is present; the other properties are left
                                // to the constructor defaults.
                                maxCardinality != null -> {
                                    CardinalityFieldAudit(
                                        id = id,
                                        maxCardinality = maxCardinality.int
                                    )
                                }
                                else -> {
                                    // Reached only when all three cardinality keys are missing or
                                    // null.
                                    throw Exception("Unable to parse TaskField as $jsonElement")
                                }
                            }
                        }

                        "RenewalFieldV1" -> {

                            // This branch and the id-only ones that follow read just "id". Any
                            // other keys in the object are ignored.
                            RenewalField(
                                id = id,
                            )
                        }

                        "ElectronicCopyOnBoardFieldV1" -> {

                            ElectronicCopyOnBoardField(
                                id = id,
                            )
                        }

                        "AnnualFieldV1" -> {

                            AnnualField(
                                id = id,
                            )
                        }

                        "IntermediateFieldV1" -> {

                            IntermediateField(
                                id = id,
                            )
                        }


                        "ScoreFieldAudit" -> {

                            // "ScoreFieldAudit" and "ScoreFieldV1" build different subtypes, and
                            // serialize writes each back under its own id.
                            ScoreFieldAudit(
                                id = id,
                            )
                        }

                        "DateOfExpiryFieldV1" -> {

                            DateOfExpiryField(
                                id = id,
                            )
                        }

                        "OriginalOnBoardFieldV1" -> {

                            OriginalOnBoardField(
                                id = id,
                            )
                        }

                        "DateOfIssueFieldV1" -> {

                            DateOfIssueField(
                                id = id,
                            )
                        }

                        "MustFieldV1" -> {
                            // `.double` parses the primitive's content and throws
                            // NumberFormatException for non-numeric text. `!!` covers only a
                            // missing key.
                            val must = jsonElement["must"]?.jsonPrimitive?.double!!

                            SparePartsMustField(
                                id = id,
                                must = must
                            )
                        }

                        "RecommendedFieldV1" -> {
                            // Same parsing rule as "must", read from the "recommended" key.
                            val recommended = jsonElement["recommended"]?.jsonPrimitive?.double!!

                            SparePartsRecommendedField(
                                id = id,
                                recommended = recommended
                            )
                        }

                        "ScoreFieldV1" -> {
                            ScoreField(
                                id = id,
                            )
                        }

                        "RemarkFieldV1" -> {
                            RemarkField(
                                id = id,
                            )
                        }

                        "ActionRequiredFieldV1" -> {
                            ActionRequiredField(
                                id = id,
                            )
                        }

                        "DueDateFieldV1" -> {
                            DueDateField(
                                id = id,
                            )
                        }

                        "CategoryFieldV1" -> {
                            CategoryField(
                                id = id,
                            )
                        }

                        "UploadPhotoFieldV1" -> {
                            UploadPhotoField(
                                id = id,
                            )
                        }

                        else -> {
                            // Any id not listed above, including the null case, ends here and
                            // aborts the whole decode.
                            throw Exception("Unknown field typeIdV2 $typeId")
                        }
                    }
                }

                else -> {
                    // Top-level arrays, primitives and JSON null are rejected; a task field must
                    // be a JSON object.
                    throw Exception("Unable to parse TaskField as $jsonElement")
                }
            }
    }

    /**
     * A class descriptor named "TaskField" with no elements. It is built again on each access, and
     * the format never walks it because both methods go through JsonElement.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("TaskField")

    /**
     * Builds a JsonObject for the value and hands it to the Json encoder as a single element, so
     * key order follows each mapOf.
     */
    override fun serialize(encoder: Encoder, value: TaskField) {
        // There is no else branch, so as an expression this when compiles only while every
        // TaskField subtype is matched. Adding a subtype therefore requires a branch here.
        val jsonObject = when (value) {
            is QuestionField -> {
                // Every QuestionField is written as "QuestionFieldV1" with "questionString",
                // whichever of the four question ids it was read from.
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("QuestionFieldV1"),
                    "questionString" to JsonPrimitive(value.question),
                ))
            }
            is HelpField -> {
                // Written under "HelpTextFieldAudit", so values read as "HelpTestFieldV1" come
                // back under the audit id.
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("HelpTextFieldAudit"),
                    "helpText" to JsonPrimitive(value.text),
                ))
            }
            is ScoreField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("ScoreFieldV1"),
                ))
            }
            is RefField -> {
                // refType is written with toString() but read with valueOf(). It round-trips only
                // while RefType's toString returns the entry name.
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("RefFieldV1"),
                    "refText" to JsonPrimitive(value.text),
                    "refType" to JsonPrimitive(value.type.toString()),
                ))
            }
            is RemarkField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("RemarkFieldV1")
                ))
            }
            is ActionRequiredField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("ActionRequiredFieldV1")
                ))
            }
            is DueDateField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("DueDateFieldV1")
                ))
            }
            is CategoryField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("CategoryFieldV1")
                ))
            }
            is UploadPhotoField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("UploadPhotoFieldV1")
                ))
            }

            is RenewalField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("RenewalFieldV1")
                ))
            }

            is IntermediateField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("IntermediateFieldV1")
                ))
            }
            is AnnualField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("AnnualFieldV1")
                ))
            }
            is ElectronicCopyOnBoardField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("ElectronicCopyOnBoardFieldV1")
                ))
            }
            is OriginalOnBoardField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("OriginalOnBoardFieldV1")
                ))
            }


            is DateOfExpiryField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("DateOfExpiryFieldV1")
                ))
            }
            is DateOfIssueField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("DateOfIssueFieldV1")
                ))
            }


            is SparePartsRecommendedField -> {
                // The Double becomes a JSON number, which the read side parses back with
                // `.double`.
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("RecommendedFieldV1"),
                    "recommended" to JsonPrimitive(value.recommended),
                ))
            }
            is SparePartsMustField -> {
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("MustFieldV1"),
                    "must" to JsonPrimitive(value.must),
                ))
            }

            is ScoreFieldAudit -> {
                // Kept separate from ScoreField so each keeps its own read id.
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("ScoreFieldAudit"),
                ))
            }
            is DataTypeFieldAudit -> {
                // Writes the enum entry name. Every entry the read branch produces reads back
                // under the same name, but aliases such as "Date/Time" come back as "DateTime".
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("DataTypeFieldAudit"),
                    "dataType" to JsonPrimitive(value.dataType.name),
                ))
            }
            is DataTypeExtraFieldAudit -> {
                // Always written as "ExtraGeneralFieldAudit", even for values read as
                // "ExtraFieldAudit". A null subGroup becomes JsonNull, which contentOrNull reads
                // back as null.
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("ExtraGeneralFieldAudit"),
                    "subGroup" to JsonPrimitive(value.subGroup),
                    "dataTypeExtra" to JsonPrimitive(value.dataTypeExtra.name),
                    "questionExtra" to JsonPrimitive(value.questionExtra),
                ))
            }
            is CardinalityFieldAudit -> {
                // All three keys are always written. For any property that is null, JsonPrimitive
                // gives JsonNull, which the read side's takeIf treats as absent. The same
                // precedence therefore applies on reread.
                JsonObject(mapOf(
                    "id" to JsonPrimitive(value.id),
                    "typeIdV2" to JsonPrimitive("CardinalityFieldAudit"),
                    "cardinality" to JsonPrimitive(value.cardinality),
                    "minCardinality" to JsonPrimitive(value.minCardinality),
                    "maxCardinality" to JsonPrimitive(value.maxCardinality),
                ))
            }
        }

        (encoder as JsonEncoder).encodeJsonElement(jsonObject)
    }
}
