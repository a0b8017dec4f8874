/*
 * Builds a GraphQL input object that joins per-field comparison objects and nested expressions
 * into one boolean condition over inspection tasks, and writes it into a query's variables. Each
 * property wraps its value in Apollo's Input, so a caller can leave a field out, send an explicit
 * null or send a value. The marshaller walks the properties in a fixed order and writes only the
 * defined ones. It hands each nested value to that value's own marshaller, so a whole expression
 * tree is written by recursion from the root.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so an instance built with no arguments writes an
 * empty object. _and, _or and _not take instances of this same type, which lets conditions nest to
 * any depth.
 */
data class Inspection_tasks_bool_exp(
  val _and: Input<List<Inspection_tasks_bool_exp?>?> = Input.absent(),
  val _not: Input<Inspection_tasks_bool_exp?> = Input.absent(),
  val _or: Input<List<Inspection_tasks_bool_exp?>?> = Input.absent(),
  val action: Input<String_comparison_exp?> = Input.absent(),
  val category: Input<String_comparison_exp?> = Input.absent(),
  val created_at: Input<Date_comparison_exp?> = Input.absent(),
  val created_by: Input<String_comparison_exp?> = Input.absent(),
  val dueDate: Input<Date_comparison_exp?> = Input.absent(),
  val help_text: Input<String_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_api_events: Input<Inspection_api_event_bool_exp?> = Input.absent(),
  val inspection_form: Input<Inspection_forms_bool_exp?> = Input.absent(),
  val inspection_forms_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_results_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_results_v2: Input<Inspection_results_v2_bool_exp?> = Input.absent(),
  val max_due_date: Input<Int_comparison_exp?> = Input.absent(),
  val meta: Input<Jsonb_comparison_exp?> = Input.absent(),
  val order_id: Input<Int_comparison_exp?> = Input.absent(),
  val photo_attachments: Input<Photo_attachment_bool_exp?> = Input.absent(),
  val pms: Input<String_comparison_exp?> = Input.absent(),
  val psc: Input<String_comparison_exp?> = Input.absent(),
  val question: Input<String_comparison_exp?> = Input.absent(),
  val remark: Input<String_comparison_exp?> = Input.absent(),
  val sub_section: Input<String_comparison_exp?> = Input.absent(),
  val template_task_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val viq: Input<String_comparison_exp?> = Input.absent(),
  val weight: Input<Int_comparison_exp?> = Input.absent()
) : InputType {
  // Returns a marshaller that reads the properties only when the writer invokes it. Since every
  // property is a val, each invocation writes the same fields.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // The defined check tells "omit the field" apart from "send null". Input.fromNullable(null) is
    // defined but holds a null value, so its key is written as null, while an absent Input writes
    // nothing at all.
    if (_and.defined) {
      // A null list gives a null ListWriter, so the key is sent with a null value. Otherwise each
      // element goes through its own marshaller, and a null element becomes a null item. For
      // example, _and holding two expressions writes a list of two nested objects.
      it.writeList("_and", _and.value?.let { _and_value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _and_value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // _not holds a single expression rather than a list, so it is written as one nested object.
    if (_not.defined) {
      it.writeObject("_not", _not.value?.marshaller())
    }
    // Follows the same pattern as _and, writing elements in list order.
    if (_or.defined) {
      it.writeList("_or", _or.value?.let { _or_value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _or_value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // From here on, each field writes one nested object, taken from its comparison object or
    // nested expression through that value's marshaller.
    if (action.defined) {
      it.writeObject("action", action.value?.marshaller())
    }
    if (category.defined) {
      it.writeObject("category", category.value?.marshaller())
    }
    if (created_at.defined) {
      it.writeObject("created_at", created_at.value?.marshaller())
    }
    if (created_by.defined) {
      it.writeObject("created_by", created_by.value?.marshaller())
    }
    if (dueDate.defined) {
      it.writeObject("dueDate", dueDate.value?.marshaller())
    }
    if (help_text.defined) {
      it.writeObject("help_text", help_text.value?.marshaller())
    }
    if (id.defined) {
      it.writeObject("id", id.value?.marshaller())
    }
    // This field and inspection_form, inspection_results_v2 and photo_attachments take
    // boolean-expression types rather than comparison objects, so a whole nested condition is
    // written under the key.
    if (inspection_api_events.defined) {
      it.writeObject("inspection_api_events", inspection_api_events.value?.marshaller())
    }
    if (inspection_form.defined) {
      it.writeObject("inspection_form", inspection_form.value?.marshaller())
    }
    if (inspection_forms_id.defined) {
      it.writeObject("inspection_forms_id", inspection_forms_id.value?.marshaller())
    }
    if (inspection_results_id.defined) {
      it.writeObject("inspection_results_id", inspection_results_id.value?.marshaller())
    }
    if (inspection_results_v2.defined) {
      it.writeObject("inspection_results_v2", inspection_results_v2.value?.marshaller())
    }
    if (max_due_date.defined) {
      it.writeObject("max_due_date", max_due_date.value?.marshaller())
    }
    if (meta.defined) {
      it.writeObject("meta", meta.value?.marshaller())
    }
    if (order_id.defined) {
      it.writeObject("order_id", order_id.value?.marshaller())
    }
    if (photo_attachments.defined) {
      it.writeObject("photo_attachments", photo_attachments.value?.marshaller())
    }
    if (pms.defined) {
      it.writeObject("pms", pms.value?.marshaller())
    }
    if (psc.defined) {
      it.writeObject("psc", psc.value?.marshaller())
    }
    if (question.defined) {
      it.writeObject("question", question.value?.marshaller())
    }
    if (remark.defined) {
      it.writeObject("remark", remark.value?.marshaller())
    }
    if (sub_section.defined) {
      it.writeObject("sub_section", sub_section.value?.marshaller())
    }
    if (template_task_id.defined) {
      it.writeObject("template_task_id", template_task_id.value?.marshaller())
    }
    if (viq.defined) {
      it.writeObject("viq", viq.value?.marshaller())
    }
    if (weight.defined) {
      it.writeObject("weight", weight.value?.marshaller())
    }
  }
}
