/*
 * Builds a boolean filter over inspection template metadata and writes it as GraphQL input. The
 * marshaller writes only fields whose Input is defined, and nested conditions use their own
 * marshallers. Filters nest through _and, _or, _not and inspection_template, so a tree of these
 * objects is written recursively from its root.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so setting only name yields an object with a single name
 * entry.
 */
data class Inspection_templates_meta_bool_exp(
  val _and: Input<List<Inspection_templates_meta_bool_exp?>?> = Input.absent(),
  val _not: Input<Inspection_templates_meta_bool_exp?> = Input.absent(),
  val _or: Input<List<Inspection_templates_meta_bool_exp?>?> = Input.absent(),
  val formId: Input<String_comparison_exp?> = Input.absent(),
  val forms: Input<Jsonb_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_template: Input<Inspection_templates_bool_exp?> = Input.absent(),
  val inspection_template_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val orderId: Input<Int_comparison_exp?> = Input.absent(),
  val typeId: Input<String_comparison_exp?> = Input.absent(),
  val typeIdV2: Input<String_comparison_exp?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A defined list holding null passes null to writeList; otherwise each element is written
      // through its own marshaller, and a null element passes null to writeObject.
      writer.writeList("_and", _and.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
              value?.forEach { value ->
                  listItemWriter.writeObject(value?.marshaller())
          }
          }
      })
    }
    // Recursion stops at nested filters with no defined _and, _or, _not or inspection_template.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
              value?.forEach { value ->
                  listItemWriter.writeObject(value?.marshaller())
          }
          }
      })
    }
    if (formId.defined) {
      writer.writeObject("formId", formId.value?.marshaller())
    }
    if (forms.defined) {
      writer.writeObject("forms", forms.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection_template.defined) {
      writer.writeObject("inspection_template", inspection_template.value?.marshaller())
    }
    if (inspection_template_id.defined) {
      writer.writeObject("inspection_template_id", inspection_template_id.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (orderId.defined) {
      writer.writeObject("orderId", orderId.value?.marshaller())
    }
    if (typeId.defined) {
      writer.writeObject("typeId", typeId.value?.marshaller())
    }
    // A defined Input holding null still reaches the writer with a null object; only absent inputs
    // are skipped.
    if (typeIdV2.defined) {
      writer.writeObject("typeIdV2", typeIdV2.value?.marshaller())
    }
  }
}
