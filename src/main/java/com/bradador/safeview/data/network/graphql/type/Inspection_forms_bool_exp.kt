/*
 * Builds a GraphQL boolean filter over inspection forms and serializes it through Apollo's input
 * marshalling. Every property is an Apollo Input that is either absent or defined, and a defined
 * value may still be null. The marshaller writes only defined fields, so absent ones are left out
 * of the request, while defined nulls are sent as explicit nulls. The _and, _or and _not fields
 * nest this same type, so filters form trees that are serialized by calling each child's
 * marshaller.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so an instance built with no arguments writes no
 * fields at all.
 */
data class Inspection_forms_bool_exp(
  val _and: Input<List<Inspection_forms_bool_exp?>?> = Input.absent(),
  val _not: Input<Inspection_forms_bool_exp?> = Input.absent(),
  val _or: Input<List<Inspection_forms_bool_exp?>?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_results_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_results_v2: Input<Inspection_results_v2_bool_exp?> = Input.absent(),
  val inspection_tasks: Input<Inspection_tasks_bool_exp?> = Input.absent(),
  val inspections_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspections_v2: Input<Inspections_v2_bool_exp?> = Input.absent(),
  val meta: Input<Jsonb_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val order_id: Input<Int_comparison_exp?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A defined but null list is written as null; each element, null entries included, is
      // written through its own marshaller.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // Takes a single nested expression rather than a list, unlike _and and _or.
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // Column filters delegate to their comparison types' marshallers and are written in property
    // order.
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection_results_id.defined) {
      writer.writeObject("inspection_results_id", inspection_results_id.value?.marshaller())
    }
    if (inspection_results_v2.defined) {
      writer.writeObject("inspection_results_v2", inspection_results_v2.value?.marshaller())
    }
    if (inspection_tasks.defined) {
      writer.writeObject("inspection_tasks", inspection_tasks.value?.marshaller())
    }
    if (inspections_id.defined) {
      writer.writeObject("inspections_id", inspections_id.value?.marshaller())
    }
    if (inspections_v2.defined) {
      writer.writeObject("inspections_v2", inspections_v2.value?.marshaller())
    }
    if (meta.defined) {
      writer.writeObject("meta", meta.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (order_id.defined) {
      writer.writeObject("order_id", order_id.value?.marshaller())
    }
  }
}
