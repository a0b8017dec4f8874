/*
 * Converts inspection template data between GraphQL query results, database rows and the
 * InspectionTemplate2 model. A section query result becomes InspectionFormsGql once its forms JSON
 * string is decoded. That object then yields one form row, its section rows and, for each section,
 * its task rows. Each row points to its parent by an id the caller passes or by the section's own
 * id. Stored template rows map back to the model.
 */
package com.bradador.safeview.data.template

import com.bradador.safeview.data.database.FormTemplateDbo
import com.bradador.safeview.data.database.InspectionTemplateDbo
import com.bradador.safeview.data.database.SectionTemplateDbo
import com.bradador.safeview.data.database.TaskTemplateDbo
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateQuery
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateSectionQuery
import com.bradador.safeview.model.audit.InspectionTemplate2
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.util.jsonSerialization
import kotlinx.serialization.serializer

fun GetInspectionsTemplateSectionQuery.Inspection_templates_metum.toInspectionForm(): InspectionFormsGql {
    // Malformed or mismatched JSON makes decodeFromString throw, and nothing here catches it.
    val forms = jsonSerialization.decodeFromString(serializer<List<InspectionSectionGql>>(), this.forms)

    return InspectionFormsGql(
        id = id,
        name = name,
        formId = formId,
        type = typeIdV2,
        orderId = orderId ?: 0,
        forms = forms
    )
}

/**
 * valueOf throws IllegalArgumentException when inspection_type does not exactly match an
 * InspectionTemplateType constant name.
 */
fun InspectionTemplateDbo.toInspectionTemplate() = InspectionTemplate2(
    id = id,
    name = name,
    code = code,
    type = InspectionTemplateType.valueOf(inspection_type)
)

fun GetInspectionsTemplateQuery.Inspection_template.toInspectionTemplateDbo() = InspectionTemplateDbo(
    id = id,
    name = name,
    code = code,
    inspection_type = inspection_type
)

fun InspectionFormsGql.toFormTemplate(templateId: String) = FormTemplateDbo(
    id = id,
    inspection_template_id = templateId,
    name = name,
    displayable_form_id = formId,
    form_type = type,
    order_id = orderId
)

/**
 * Each section's form_template_id is the formId argument, not this object's formId field.
 */
fun InspectionFormsGql.toSectionTemplate(formId: String) = forms.map {
    SectionTemplateDbo(
        id = it.id,
        form_template_id = formId,
        section = it.section,
        section_type = it.type,
        order_id = it.orderId
    )
}

/**
 * Every task row takes this section's id as section_template_id and copies the section's
 * maxDueDate. Its fields array is stored as JSON text.
 */
fun InspectionSectionGql.toTaskTemplate() = tasks.map {
    TaskTemplateDbo(
        id = it.id,
        section_template_id = id,
        order_id = it.orderId,
        task_type = it.type,
        sub_section = it.subSection,
        weight = it.weight,
        max_due_date = maxDueDate,
        fields = it.fields.toString()
    )
}
