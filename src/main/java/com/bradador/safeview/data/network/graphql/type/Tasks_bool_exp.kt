/*
 * Builds a GraphQL filter input for tasks as a set of optional conditions and serializes it
 * through Apollo's input writer. Each property defaults to absent, so a caller sets only the
 * conditions it needs. The marshaller emits a key only for properties marked defined, in the order
 * checked below. The _and, _or and _not properties hold further filters of this same type, so
 * marshalling recurses into nested filters, while the other properties hand off to the marshallers
 * of their own comparison or relation filter types.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Because it is a data class, copy can add one condition to an existing filter and leave the
 * others as they were.
 */
data class Tasks_bool_exp(
    val _and: Input<List<Tasks_bool_exp>> = Input.absent(),
    val _not: Input<Tasks_bool_exp> = Input.absent(),
    val _or: Input<List<Tasks_bool_exp>> = Input.absent(),
    val cardinality: Input<String_comparison_exp> = Input.absent(),
    val certificates_task: Input<Certificates_tasks_bool_exp> = Input.absent(),
    val checklist_task: Input<Checklist_tasks_bool_exp> = Input.absent(),
    val created_at: Input<Date_comparison_exp> = Input.absent(),
    val created_by: Input<String_comparison_exp> = Input.absent(),
    val general_task_type: Input<String_comparison_exp> = Input.absent(),
    val help_text: Input<String_comparison_exp> = Input.absent(),
    val id: Input<Uuid_comparison_exp> = Input.absent(),
    val inspection_api_events: Input<Inspection_api_event_bool_exp> = Input.absent(),
    val is_completed: Input<Boolean_comparison_exp> = Input.absent(),
    val max_cardinality: Input<Int_comparison_exp> = Input.absent(),
    val min_cardinality: Input<Int_comparison_exp> = Input.absent(),
    val order_id: Input<Int_comparison_exp> = Input.absent(),
    val photo_attachments: Input<Photo_attachment_bool_exp> = Input.absent(),
    val question: Input<String_comparison_exp> = Input.absent(),
    val section: Input<Sections_bool_exp> = Input.absent(),
    val section_id: Input<Uuid_comparison_exp> = Input.absent(),
    val sub_section: Input<String_comparison_exp> = Input.absent(),
    val tag: Input<String_comparison_exp> = Input.absent(),
    val task_result_templates: Input<Jsonb_comparison_exp> = Input.absent(),
    val task_results: Input<Task_results_bool_exp> = Input.absent(),
    val template_task_id: Input<Uuid_comparison_exp> = Input.absent(),
    val type: Input<String_comparison_exp> = Input.absent()
) : InputType {
    // Returns a lambda that reads the properties when Apollo invokes it with a writer, not when
    // marshaller() is called. Each if block stands alone, so an absent property produces no key at
    // all, while a property defined with a null value reaches the writer as a null object or list.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (_and.defined) {
            // A null list passes through the safe call as null, so writeList gets no ListWriter.
            // For a list of two filters, the ListWriter writes two objects in list order, each
            // produced by that filter's own marshaller.
            writer.writeList("_and", (_and.value as kotlin.collections.List<com.bradador.safeview.data.network.graphql.type.Tasks_bool_exp>?)?.let {
            com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
                it.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
        }

        if (_not.defined) {
            // Nesting recurses: a _not holding a filter that itself sets _not writes two levels of
            // objects, and depth is limited only by how deep the caller built the value.
            writer.writeObject("_not", (_not.value as com.bradador.safeview.data.network.graphql.type.Tasks_bool_exp?)?.marshaller())
        }

        // Same list handling as _and. A filter built with only _or set to a list of two filters
        // writes just this key, because every other property stays absent.
        if (_or.defined) {
            writer.writeList("_or", (_or.value as kotlin.collections.List<com.bradador.safeview.data.network.graphql.type.Tasks_bool_exp>?)?.let {
            com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
                it.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
        }

        // From here on each property is a single nested object. The key strings are written
        // literally, so renaming a Kotlin property leaves the emitted key unchanged unless the
        // string is edited too.
        if (cardinality.defined) {
            writer.writeObject("cardinality", (cardinality.value as String_comparison_exp?)?.marshaller())
        }

        if (certificates_task.defined) {
            writer.writeObject("certificates_task", (certificates_task.value as Certificates_tasks_bool_exp?)?.marshaller())
        }

        if (checklist_task.defined) {
            writer.writeObject("checklist_task", (checklist_task.value as Checklist_tasks_bool_exp?)?.marshaller())
        }

        if (created_at.defined) {
            writer.writeObject("created_at", (created_at.value as Date_comparison_exp?)?.marshaller())
        }

        if (created_by.defined) {
            writer.writeObject("created_by", (created_by.value as String_comparison_exp?)?.marshaller())
        }

        if (general_task_type.defined) {
            writer.writeObject("general_task_type", (general_task_type.value as String_comparison_exp?)?.marshaller())
        }

        if (help_text.defined) {
            writer.writeObject("help_text", (help_text.value as String_comparison_exp?)?.marshaller())
        }

        if (id.defined) {
            writer.writeObject("id", (id.value as Uuid_comparison_exp?)?.marshaller())
        }

        if (inspection_api_events.defined) {
            writer.writeObject("inspection_api_events", (inspection_api_events.value as Inspection_api_event_bool_exp?)?.marshaller())
        }

        if (is_completed.defined) {
            writer.writeObject("is_completed", (is_completed.value as Boolean_comparison_exp?)?.marshaller())
        }

        if (max_cardinality.defined) {
            writer.writeObject("max_cardinality", (max_cardinality.value as Int_comparison_exp?)?.marshaller())
        }

        if (min_cardinality.defined) {
            writer.writeObject("min_cardinality", (min_cardinality.value as Int_comparison_exp?)?.marshaller())
        }

        if (order_id.defined) {
            writer.writeObject("order_id", (order_id.value as Int_comparison_exp?)?.marshaller())
        }

        if (photo_attachments.defined) {
            writer.writeObject("photo_attachments", (photo_attachments.value as Photo_attachment_bool_exp?)?.marshaller())
        }

        if (question.defined) {
            writer.writeObject("question", (question.value as String_comparison_exp?)?.marshaller())
        }

        if (section.defined) {
            writer.writeObject("section", (section.value as Sections_bool_exp?)?.marshaller())
        }

        if (section_id.defined) {
            writer.writeObject("section_id", (section_id.value as Uuid_comparison_exp?)?.marshaller())
        }

        if (sub_section.defined) {
            writer.writeObject("sub_section", (sub_section.value as String_comparison_exp?)?.marshaller())
        }

        if (tag.defined) {
            writer.writeObject("tag", (tag.value as String_comparison_exp?)?.marshaller())
        }

        // The Jsonb comparison is handed to its own marshaller like the other conditions; nothing
        // here inspects the JSON content.
        if (task_result_templates.defined) {
            writer.writeObject("task_result_templates", (task_result_templates.value as Jsonb_comparison_exp?)?.marshaller())
        }

        if (task_results.defined) {
            writer.writeObject("task_results", (task_results.value as Task_results_bool_exp?)?.marshaller())
        }

        if (template_task_id.defined) {
            writer.writeObject("template_task_id", (template_task_id.value as Uuid_comparison_exp?)?.marshaller())
        }

        // This is the last key written. A property added to the constructor is ignored by
        // serialization until a matching if block is added to this lambda.
        if (type.defined) {
            writer.writeObject("type", (type.value as String_comparison_exp?)?.marshaller())
        }
    }
}
