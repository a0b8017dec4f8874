/*
 * Builds a boolean filter over inspection audit records and serializes it as a GraphQL input
 * object. Each property holds an Input wrapper, and the marshaller writes only the defined ones,
 * so absent properties are left out of the payload entirely. _and, _or and _not nest this same
 * type, so a whole expression tree serializes by recursion through each node's marshaller.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Inspection_audit_bool_exp(
  val _and: Input<List<Inspection_audit_bool_exp?>?> = Input.absent(),
  val _not: Input<Inspection_audit_bool_exp?> = Input.absent(),
  val _or: Input<List<Inspection_audit_bool_exp?>?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection: Input<Inspections_bool_exp?> = Input.absent(),
  val inspection_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val status: Input<Statuses_audit_enum_enum_comparison_exp?> = Input.absent(),
  val statuses_audit_enum: Input<Statuses_audit_enum_bool_exp?> = Input.absent()
) : InputType {
  /**
   * The checks run in a fixed order, so fields are written in declaration order; a defined Input
   * holding null still reaches the writer, with null in place of a marshaller or list writer.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { value -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          // Null list elements pass null to writeObject, while each non-null element recurses into
          // its own marshaller.
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      } })
    }
    if (_not.defined) {
      // _not takes a single nested expression rather than a list, so it goes through writeObject
      // instead of writeList.
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      } })
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection.defined) {
      writer.writeObject("inspection", inspection.value?.marshaller())
    }
    if (inspection_id.defined) {
      writer.writeObject("inspection_id", inspection_id.value?.marshaller())
    }
    if (status.defined) {
      writer.writeObject("status", status.value?.marshaller())
    }
    if (statuses_audit_enum.defined) {
      writer.writeObject("statuses_audit_enum", statuses_audit_enum.value?.marshaller())
    }
  }
}
