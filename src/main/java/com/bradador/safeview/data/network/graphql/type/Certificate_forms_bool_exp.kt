/*
 * Builds a filter condition over certificate forms that a GraphQL request can send as an input
 * object, combining nested conditions through _and, _or and _not with per-field comparison
 * objects. Every field starts absent, so a caller sets only what it filters on. The marshaller
 * checks fields in a fixed order, writes only those marked defined, and hands each nested value to
 * its own marshaller, so a whole tree of conditions serializes recursively.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Certificate_forms_bool_exp(
  val _and: Input<List<Certificate_forms_bool_exp>?> = Input.absent(),
  val _not: Input<Certificate_forms_bool_exp?> = Input.absent(),
  val _or: Input<List<Certificate_forms_bool_exp>?> = Input.absent(),
  val certificate_tasks: Input<Certificate_tasks_bool_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspectionsV2ByInspectionsV2Id: Input<Inspections_v2_bool_exp?> = Input.absent(),
  val inspections_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspections_v2: Input<Inspections_v2_bool_exp?> = Input.absent(),
  val inspections_v2_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val order_id: Input<Int_comparison_exp?> = Input.absent()
) : InputType {
  /**
   * Only returns a lambda; nothing is written until Apollo calls it with a writer.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A defined list whose value is null is written as null; otherwise each condition becomes a
      // nested object, and an empty list gives an empty array.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // Unlike _and and _or, _not holds one condition, so it is written as a single object.
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // Each field below is skipped when absent, written as null when defined without a value, and
    // otherwise filled in by the nested filter's own marshaller.
    if (certificate_tasks.defined) {
      writer.writeObject("certificate_tasks", certificate_tasks.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspectionsV2ByInspectionsV2Id.defined) {
      writer.writeObject("inspectionsV2ByInspectionsV2Id",
          inspectionsV2ByInspectionsV2Id.value?.marshaller())
    }
    if (inspections_id.defined) {
      writer.writeObject("inspections_id", inspections_id.value?.marshaller())
    }
    if (inspections_v2.defined) {
      writer.writeObject("inspections_v2", inspections_v2.value?.marshaller())
    }
    if (inspections_v2_id.defined) {
      writer.writeObject("inspections_v2_id", inspections_v2_id.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (order_id.defined) {
      writer.writeObject("order_id", order_id.value?.marshaller())
    }
  }
}
