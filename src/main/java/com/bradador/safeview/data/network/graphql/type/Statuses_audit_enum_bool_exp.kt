/*
 * Describes a filter on the statuses_audit_enum table and turns it into GraphQL input fields. Each
 * property is wrapped in Input, and marshaller writes a field only when its Input is defined. An
 * absent field is left out, while a field defined with a null value is written as null. _and, _or
 * and _not nest more filters of this same type, which are written through their own marshallers,
 * so a filter can be built as a tree of any depth.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to filter rows from the table "statuses_audit_enum".
 */
data class Statuses_audit_enum_bool_exp(
  val _and: Input<List<Statuses_audit_enum_bool_exp?>?> = Input.absent(),
  val _not: Input<Statuses_audit_enum_bool_exp> = Input.absent(),
  val _or: Input<List<Statuses_audit_enum_bool_exp?>?> = Input.absent(),
  val inspection_audits: Input<Inspection_audit_bool_exp> = Input.absent(),
  val value: Input<String_comparison_exp> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // If the Input is defined but holds a null list, let yields null and the whole list is
      // written as null; null elements inside a list are written as null objects.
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
    // The nested filter is written by Inspection_audit_bool_exp's own marshaller.
    if (inspection_audits.defined) {
      writer.writeObject("inspection_audits", inspection_audits.value?.marshaller())
    }
    if (value.defined) {
      writer.writeObject("value", value.value?.marshaller())
    }
  }
}
