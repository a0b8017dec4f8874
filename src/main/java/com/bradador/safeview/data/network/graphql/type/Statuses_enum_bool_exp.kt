/*
 * Defines a GraphQL boolean filter over statuses as an Apollo input type. Every field is wrapped
 * in Input so that absent fields are left out of the request, while a defined null is still handed
 * to the writer as null. The marshaller checks the fields in a fixed order and writes only the
 * defined ones. Nested filters and the _and/_or lists recurse through each element's own
 * marshaller.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a caller sets only the conditions it needs; for
 * example, passing only value marshals just the "value" key.
 */
data class Statuses_enum_bool_exp(
  val _and: Input<List<Statuses_enum_bool_exp?>?> = Input.absent(),
  val _not: Input<Statuses_enum_bool_exp?> = Input.absent(),
  val _or: Input<List<Statuses_enum_bool_exp?>?> = Input.absent(),
  val inspection_results_v2s: Input<Inspection_results_v2_bool_exp?> = Input.absent(),
  val inspection_virs: Input<Inspection_vir_bool_exp?> = Input.absent(),
  val inspections: Input<Inspections_bool_exp?> = Input.absent(),
  val value: Input<String_comparison_exp?> = Input.absent(),
  val vir_inspection_approval_histories: Input<Vir_inspection_approval_history_bool_exp?> =
    Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A defined but null list is passed as null, not as an empty list, and null items inside it
      // are written as null objects.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (inspection_results_v2s.defined) {
      writer.writeObject("inspection_results_v2s", inspection_results_v2s.value?.marshaller())
    }
    if (inspection_virs.defined) {
      writer.writeObject("inspection_virs", inspection_virs.value?.marshaller())
    }
    if (inspections.defined) {
      writer.writeObject("inspections", inspections.value?.marshaller())
    }
    // The status name is filtered with a string comparison rather than with Statuses_enum_enum.
    if (value.defined) {
      writer.writeObject("value", value.value?.marshaller())
    }
    if (vir_inspection_approval_histories.defined) {
      writer.writeObject("vir_inspection_approval_histories",
          vir_inspection_approval_histories.value?.marshaller())
    }
  }
}
