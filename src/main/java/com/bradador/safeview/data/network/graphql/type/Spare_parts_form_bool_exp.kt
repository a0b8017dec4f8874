/*
 * Builds a GraphQL filter for spare_parts_form rows that can nest through _and, _or and _not, and
 * serializes it through Apollo's input marshaller. Each nested expression or comparison is written
 * by calling its own marshaller, so a filter tree is written recursively.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter expression for "spare_parts_form" rows, written out as a GraphQL input object.
 */
data class Spare_parts_form_bool_exp(
  val _and: Input<List<Spare_parts_form_bool_exp?>?> = Input.absent(),
  val _not: Input<Spare_parts_form_bool_exp?> = Input.absent(),
  val _or: Input<List<Spare_parts_form_bool_exp?>?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspections_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspections_v2: Input<Inspections_v2_bool_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val order_id: Input<Int_comparison_exp?> = Input.absent(),
  val spare_parts_tasks: Input<Spare_parts_tasks_bool_exp?> = Input.absent()
) : InputType {
  /**
   * Only fields whose Input is defined are written, in this fixed order; a field set to a null
   * value passes null to the writer instead of being skipped.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // When _and is defined but holds null, let yields null and writeList receives null rather
      // than an empty list.
      writer.writeList("_and", _and.value?.let { listElem ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (listItem in listElem) {
            // A null list entry gives null here instead of a marshaller, so the entry is kept in
            // its position.
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, _not wraps exactly one nested expression.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { listElem ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (listItem in listElem) {
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // Column filters delegate to their comparison types, such as a Uuid_comparison_exp for id.
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspections_id.defined) {
      writer.writeObject("inspections_id", inspections_id.value?.marshaller())
    }
    if (inspections_v2.defined) {
      writer.writeObject("inspections_v2", inspections_v2.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (order_id.defined) {
      writer.writeObject("order_id", order_id.value?.marshaller())
    }
    if (spare_parts_tasks.defined) {
      writer.writeObject("spare_parts_tasks", spare_parts_tasks.value?.marshaller())
    }
  }
}
