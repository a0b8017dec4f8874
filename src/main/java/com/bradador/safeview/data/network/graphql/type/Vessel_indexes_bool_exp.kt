/*
 * Builds a filter expression for vessel index records and serializes it as a GraphQL input object
 * through Apollo's marshalling API. Each field wraps a nested comparison or boolean expression in
 * Input, so the caller decides, field by field, whether it is sent at all. The marshaller walks
 * the fields in a fixed order and writes only those marked defined. The _and, _or and _not fields
 * nest further instances of this same type, and each nested item serializes itself through its own
 * marshaller.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a default instance writes no fields at all.
 */
data class Vessel_indexes_bool_exp(
  val _and: Input<List<Vessel_indexes_bool_exp>> = Input.absent(),
  val _not: Input<Vessel_indexes_bool_exp> = Input.absent(),
  val _or: Input<List<Vessel_indexes_bool_exp>> = Input.absent(),
  val id: Input<Int_comparison_exp> = Input.absent(),
  val inspections: Input<Inspections_bool_exp> = Input.absent(),
  val inspections_v2s: Input<Inspections_v2_bool_exp> = Input.absent(),
  val logger_qms: Input<Logger_qms_bool_exp> = Input.absent(),
  val name: Input<String_comparison_exp> = Input.absent(),
  val tech_group: Input<String_comparison_exp> = Input.absent(),
  val type: Input<String_comparison_exp> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The defined check separates an omitted field from one explicitly set to null; a present
      // null skips the let and passes null to writeList, sending null instead of leaving the field
      // out.
      if (_and.defined) {
        writer.writeList("_and", _and.value?.let { list_ ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Items are marshalled recursively, in list order.
              list_.forEach { _item -> listItemWriter.writeObject(_item?.marshaller()) }
            }
          }
        })
      }
      if (_not.defined) {
        // A present but null value writes an explicit null object.
        writer.writeObject("_not", _not.value?.marshaller())
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { list_ ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              list_.forEach { _item -> listItemWriter.writeObject(_item?.marshaller()) }
            }
          }
        })
      }
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (inspections.defined) {
        writer.writeObject("inspections", inspections.value?.marshaller())
      }
      if (inspections_v2s.defined) {
        writer.writeObject("inspections_v2s", inspections_v2s.value?.marshaller())
      }
      if (logger_qms.defined) {
        writer.writeObject("logger_qms", logger_qms.value?.marshaller())
      }
      if (name.defined) {
        writer.writeObject("name", name.value?.marshaller())
      }
      if (tech_group.defined) {
        writer.writeObject("tech_group", tech_group.value?.marshaller())
      }
      // Fields appear in the output in the order of these checks, ending with type.
      if (type.defined) {
        writer.writeObject("type", type.value?.marshaller())
      }
    }
  }
}
