/*
 * Turns a nested filter for forms into GraphQL input fields, with one Apollo Input per field.
 * Absent fields are skipped, while a field set to null passes null to the writer. The _and, _or
 * and _not fields hold further instances of this same type and recurse through their marshallers,
 * and the other fields delegate to comparison or related filter types.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter input for forms; only defined fields are written by [marshaller].
 */
data class Forms_bool_exp (
  val _and: Input<List<Forms_bool_exp?>?> = Input.absent(),
  val _not: Input<Forms_bool_exp?> = Input.absent(),
  val _or: Input<List<Forms_bool_exp?>?> = Input.absent(),
  val displayable_form_id: Input<String_comparison_exp?> = Input.absent(),
  val form_template_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection: Input<Inspections_bool_exp?> = Input.absent(),
  val inspection_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val order_id: Input<Int_comparison_exp?> = Input.absent(),
  val sections: Input<Sections_bool_exp?> = Input.absent(),
  val type: Input<String_comparison_exp?> = Input.absent()
) : InputType {
  /**
   * Fields are written in the same order as the constructor parameters.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A null list passes null to writeList, and each null element becomes a null list item. For
      // example, listOf(a, null) writes a's fields and then null.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // This nests one filter of the same type, which recurses to any depth.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    // This is built the same way as _and, with each element marshalled in its own turn.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (displayable_form_id.defined) {
      writer.writeObject("displayable_form_id", displayable_form_id.value?.marshaller())
    }
    if (form_template_id.defined) {
      writer.writeObject("form_template_id", form_template_id.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    // This filters on the related inspection through that type's own filter.
    if (inspection.defined) {
      writer.writeObject("inspection", inspection.value?.marshaller())
    }
    if (inspection_id.defined) {
      writer.writeObject("inspection_id", inspection_id.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (order_id.defined) {
      writer.writeObject("order_id", order_id.value?.marshaller())
    }
    // Section conditions recurse into that type's marshaller.
    if (sections.defined) {
      writer.writeObject("sections", sections.value?.marshaller())
    }
    if (type.defined) {
      writer.writeObject("type", type.value?.marshaller())
    }
  }
}
