/*
 * Turns comparison operators for statuses_audit_enum_enum columns into GraphQL input. Only
 * operators whose Input is defined are written, so an instance with every field absent writes no
 * fields. Enum constants are sent as their rawValue strings; for example, IN_PROGRESS is written
 * as "IN_PROGRESS".
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to compare columns of type "statuses_audit_enum_enum".
 */
data class Statuses_audit_enum_enum_comparison_exp(
  val _eq: Input<Statuses_audit_enum_enum> = Input.absent(),
  val _in: Input<List<Statuses_audit_enum_enum>> = Input.absent(),
  val _is_null: Input<Boolean> = Input.absent(),
  val _neq: Input<Statuses_audit_enum_enum> = Input.absent(),
  val _nin: Input<List<Statuses_audit_enum_enum>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_eq.defined) {
      // A defined Input holding null writes a null _eq rather than leaving the field out.
      writer.writeString("_eq", _eq.value?.rawValue)
    }
    if (_in.defined) {
      // The element type is non-null, so each item writes its rawValue directly; only the list
      // itself can be null, and a null list is written as null.
      writer.writeList("_in", _in.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { value ->
                listItemWriter.writeString(value.rawValue)
              }
            }
          })
    }
    if (_is_null.defined) {
      writer.writeBoolean("_is_null", _is_null.value)
    }
    if (_neq.defined) {
      writer.writeString("_neq", _neq.value?.rawValue)
    }
    if (_nin.defined) {
      writer.writeList("_nin", _nin.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { value ->
                listItemWriter.writeString(value.rawValue)
              }
            }
          })
    }
  }
}
