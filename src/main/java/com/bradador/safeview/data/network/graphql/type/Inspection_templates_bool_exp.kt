/*
 * Builds a filter expression over inspection templates and writes it out as GraphQL input. Each
 * property wraps a comparison or a nested filter in Input, which keeps "not given" apart from an
 * explicit null. The marshaller checks the properties in declaration order and writes only those
 * whose Input is defined. _and, _or and _not hold more expressions of the same type, so writing
 * them recurses through the whole tree.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so callers set only the conditions they need. An
 * instance with nothing set writes no fields.
 */
data class Inspection_templates_bool_exp(
  val _and: Input<List<Inspection_templates_bool_exp?>?> = Input.absent(),
  val _not: Input<Inspection_templates_bool_exp?> = Input.absent(),
  val _or: Input<List<Inspection_templates_bool_exp?>?> = Input.absent(),
  val code: Input<String_comparison_exp?> = Input.absent(),
  val created_at: Input<Date_comparison_exp?> = Input.absent(),
  val created_by: Input<String_comparison_exp?> = Input.absent(),
  val delete_flag: Input<Boolean_comparison_exp?> = Input.absent(),
  val forms: Input<Jsonb_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_templates_meta: Input<Inspection_templates_meta_bool_exp?> = Input.absent(),
  val inspection_type: Input<String_comparison_exp?> = Input.absent(),
  val inspections: Input<Inspections_bool_exp?> = Input.absent(),
  val inspections_v2s: Input<Inspections_v2_bool_exp?> = Input.absent(),
  val invalid_template_messages: Input<Invalid_template_messages_bool_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val status: Input<String_comparison_exp?> = Input.absent(),
  val type: Input<String_comparison_exp?> = Input.absent(),
  val updated_at: Input<Date_comparison_exp?> = Input.absent(),
  val updated_by: Input<String_comparison_exp?> = Input.absent(),
  val version_id: Input<Uuid_comparison_exp?> = Input.absent()
) : InputType {
  /**
   * Returns a lambda rather than writing straight away, so nothing is written until a writer
   * invokes it.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A defined null list passes a null ListWriter. Otherwise each element is written as an
      // object in order, and a null element passes a null marshaller. For example, _and holding
      // two filters writes a list of two objects, and each object is marshalled recursively.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // A single nested expression, not a list, so it uses writeObject and the child's own
      // marshaller.
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      // Handled the same way as _and, so null lists and null elements behave identically.
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // The comparison-based fields from here on delegate to their own input types. A defined null
    // passes null instead of calling a marshaller.
    if (code.defined) {
      writer.writeObject("code", code.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (delete_flag.defined) {
      writer.writeObject("delete_flag", delete_flag.value?.marshaller())
    }
    if (forms.defined) {
      writer.writeObject("forms", forms.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection_templates_meta.defined) {
      writer.writeObject("inspection_templates_meta", inspection_templates_meta.value?.marshaller())
    }
    if (inspection_type.defined) {
      writer.writeObject("inspection_type", inspection_type.value?.marshaller())
    }
    if (inspections.defined) {
      writer.writeObject("inspections", inspections.value?.marshaller())
    }
    if (inspections_v2s.defined) {
      writer.writeObject("inspections_v2s", inspections_v2s.value?.marshaller())
    }
    if (invalid_template_messages.defined) {
      writer.writeObject("invalid_template_messages", invalid_template_messages.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (status.defined) {
      writer.writeObject("status", status.value?.marshaller())
    }
    if (type.defined) {
      writer.writeObject("type", type.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (updated_by.defined) {
      writer.writeObject("updated_by", updated_by.value?.marshaller())
    }
    // Last field written. A newly added property needs its own defined check here, or it will
    // never be sent.
    if (version_id.defined) {
      writer.writeObject("version_id", version_id.value?.marshaller())
    }
  }
}
