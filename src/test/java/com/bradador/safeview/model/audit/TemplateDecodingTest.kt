/*
 * Parses a two-row template once and decodes its form, section and task type names, together with
 * the field lists stored on each task. Form types are decoded from the bare text of the name.
 * Section and task types are decoded from the value's JSON form, so the serializers receive both
 * plain strings and wrapped objects. Field lists are re-serialized from the parsed tree and
 * decoded as a polymorphic list of TaskField. The remaining tests check two things: one unknown
 * field type makes a whole list fail, and both the audit and the vir field and ref-type models
 * read back equal after encoding.
 */
package com.bradador.safeview.model.audit

import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.model.vir.RefType as VirRefType
import com.bradador.safeview.model.vir.TaskField as VirTaskField
import com.bradador.safeview.util.jsonSerialization
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * A template as the server sends it: one row per form, whose `forms` text holds its sections, their tasks and
 * each task's fields. Creating an inspection decodes the type names and the stored field lists as below.
 */
class TemplateDecodingTest {
    /**
     * Row one uses plain type strings. Row two wraps a section's type and one task's type as
     * {"typeIdV2": ...}, and both shapes are expected to decode alike. The keys "extra" and
     * "weight" have no counterpart in the expected values. task-3 carries SignatureFieldV9 for the
     * failure test.
     */
    private val template = """
        [
          {"id": "form-1", "name": "General", "typeIdV2": "AuditGeneralForms", "forms": [
            {"id": "section-1", "section": "Crew", "typeIdV2": "AuditGeneralSection", "orderId": 1, "tasks": [
              {"id": "task-1", "typeIdV2": "AuditGeneralTask", "orderId": 1, "subSection": null, "fields": [
                {"id": "q", "typeIdV2": "QuestionFieldAudit", "questionString": "Who is the master?"},
                {"id": "h", "typeIdV2": "HelpTextFieldAudit", "helpText": "As on the crew list"},
                {"id": "d", "typeIdV2": "DataTypeFieldAudit", "dataType": "VesselCrew"},
                {"id": "c", "typeIdV2": "CardinalityFieldAudit", "minCardinality": 1, "maxCardinality": 3, "extra": true}
              ]}
            ]}
          ]},
          {"id": "form-2", "name": "Checklist", "typeIdV2": "AuditMainChecklistForms", "forms": [
            {"id": "section-2", "section": "Bridge", "typeIdV2": {"typeIdV2": "AuditMainChecklistSection"}, "orderId": 2, "tasks": [
              {"id": "task-2", "typeIdV2": "AuditMainChecklistTask", "orderId": 1, "subSection": "Charts", "weight": 5, "fields": [
                {"id": "q", "typeIdV2": "QuestionFieldV1", "questionString": "Are the charts corrected?"},
                {"id": "r", "typeIdV2": "RefFieldAudit", "refText": "SMS 4.2", "refType": "SMS"},
                {"id": "x", "typeIdV2": "ExtraFieldAudit", "subGroup": "Date", "dataTypeExtra": "Date/Time", "questionExtra": "Last correction"},
                {"id": "s", "typeIdV2": "ScoreFieldAudit"}
              ]},
              {"id": "task-3", "typeIdV2": {"typeIdV2": "AuditMainChecklistTask"}, "orderId": 2, "subSection": "Charts", "fields": [
                {"id": "q", "typeIdV2": "QuestionFieldV1", "questionString": "Is the log signed?"},
                {"id": "z", "typeIdV2": "SignatureFieldV9"}
              ]}
            ]}
          ]}
        ]
    """.trimIndent()

    /**
     * Each test gets its own parse, since JUnit builds a new instance of the class for every test
     * method.
     */
    private val rows = jsonSerialization.parseToJsonElement(template).jsonArray.map { it.jsonObject }

    /**
     * Returns the primitive's content without JSON quotes; getValue throws when the key is absent,
     * and jsonPrimitive throws when the value is an object or array.
     */
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    /**
     * Walks row → "forms" → the section at the given index (the first by default) → "tasks", and
     * throws if any step is missing.
     */
    private fun tasks(row: Int, section: Int = 0): List<JsonObject> =
        rows[row].getValue("forms").jsonArray[section].jsonObject.getValue("tasks").jsonArray.map { it.jsonObject }

    /**
     * The cast throws if "fields" is not an array; the array is printed back to text so that the
     * configured polymorphic TaskField decoding runs on it.
     */
    private fun fields(task: JsonObject): List<TaskField> =
        jsonSerialization.decodeFromString((task.getValue("fields") as JsonArray).toString())

    @Test
    fun `forms, sections, tasks and their fields decode`() {
        // The serializer is handed the bare content, for example AuditGeneralForms with no quotes.
        // The section and task checks below pass toString() instead.
        assertEquals(
            listOf(FormType.AuditGeneralForms, FormType.AuditMainChecklistForms),
            rows.map { jsonSerialization.decodeFromString(FormTypeSerializer, it.text("typeIdV2")) },
        )
        assertEquals(
            listOf(SectionType2.AuditGeneralSection, SectionType2.AuditMainChecklistSection),
            rows.map {
                // toString() keeps the value's JSON shape: a quoted string for row one and the
                // wrapping object for row two, and both must map to a SectionType2.
                val section = it.getValue("forms").jsonArray[0].jsonObject.getValue("typeIdV2").toString()
                jsonSerialization.decodeFromString(SectionTypeSerializer, section)
            },
        )
        // task-1 and task-2 have string types and task-3 has the wrapped form, so all three pass
        // through the same serializer.
        assertEquals(
            listOf(TaskType2.AuditGeneralTask, TaskType2.AuditMainChecklistTask, TaskType2.AuditMainChecklistTask),
            (tasks(0) + tasks(1)).map { jsonSerialization.decodeFromString(TaskTypeSerializer, it.getValue("typeIdV2").toString()) },
        )

        // HelpTextFieldAudit decodes to HelpField. The extra key on the cardinality field is
        // expected to leave no trace in the decoded value.
        assertEquals(
            listOf(
                QuestionField("q", "Who is the master?"),
                HelpField("h", "As on the crew list"),
                DataTypeFieldAudit("d", TaskResultType.VesselCrew),
                CardinalityFieldAudit("c", minCardinality = 1, maxCardinality = 3),
            ),
            fields(tasks(0)[0]),
        )
        // QuestionFieldV1 decodes to the same QuestionField as QuestionFieldAudit, "SMS" maps to
        // RefType.SMS, and "Date/Time" maps to TaskResultType.DateTime.
        assertEquals(
            listOf(
                QuestionField("q", "Are the charts corrected?"),
                RefField("r", "SMS 4.2", RefType.SMS),
                DataTypeExtraFieldAudit("x", "Date", TaskResultType.DateTime, "Last correction"),
                ScoreFieldAudit("s"),
            ),
            fields(tasks(1)[0]),
        )
    }

    @Test
    fun `a field of an unknown type fails the task's decoding`() {
        // Any exception type passes this check; what matters is that one unknown field stops the
        // whole list from decoding instead of being skipped.
        val error = assertThrows(Exception::class.java) { fields(tasks(1)[1]) }
        // The message must match exactly and name the unknown type as it was sent.
        assertEquals("Unknown field typeIdV2 SignatureFieldV9", error.message)
    }

    @Test
    fun `fields read back as they were stored`() {
        // A null subGroup and named cardinality bounds must both survive the round trip.
        val audit = listOf<TaskField>(
            DataTypeExtraFieldAudit("x", null, TaskResultType.VesselCrew, "Officer of the watch"),
            CardinalityFieldAudit("c", minCardinality = 1, maxCardinality = 3),
        )
        assertEquals(audit, jsonSerialization.decodeFromString<List<TaskField>>(jsonSerialization.encodeToString(audit)))
        // The vir TaskField list decodes SignatureFieldV9 with its signer, the type that the audit
        // list rejects.
        val vir = jsonSerialization.decodeFromString<List<VirTaskField>>("""[{"id":"s","typeIdV2":"SignatureFieldV9","signer":"Master"}]""")
        assertEquals(vir, jsonSerialization.decodeFromString<List<VirTaskField>>(jsonSerialization.encodeToString(vir)))
        // values() covers every constant, so a RefType that encodes to a name it cannot read back
        // fails here, and the same holds for the vir RefType below.
        val refTypes = RefType.values().toList()
        assertEquals(refTypes, jsonSerialization.decodeFromString<List<RefType>>(jsonSerialization.encodeToString(refTypes)))
        val virRefTypes = VirRefType.values().toList()
        assertEquals(virRefTypes, jsonSerialization.decodeFromString<List<VirRefType>>(jsonSerialization.encodeToString(virRefTypes)))
    }
}
