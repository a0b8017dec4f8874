/*
 * Builds a boolean filter over sections for a GraphQL query and serializes it through Apollo's
 * input marshalling. Each constructor field is an optional Input that defaults to absent. The
 * marshaller walks the fields in a fixed order and writes only those marked defined, so an unset
 * field is left out of the request while a field set to null is passed to the writer as null. The
 * combinators _and, _or and _not nest further Sections_bool_exp values, and every other field
 * delegates to the marshaller of its own comparison or relation expression, so a filter tree is
 * written recursively from the root.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Because every field defaults to absent, Sections_bool_exp() with no arguments marshals to an
 * empty object.
 */
data class Sections_bool_exp (
  val _and: Input<List<Sections_bool_exp?>> = Input.absent(),
  val _not: Input<Sections_bool_exp?> = Input.absent(),
  val _or: Input<List<Sections_bool_exp?>> = Input.absent(),
  val form: Input<Forms_bool_exp?> = Input.absent(),
  val form_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val non_conformities: Input<Non_conformity_bool_exp?> = Input.absent(),
  val non_conformity: Input<Non_conformity_bool_exp?> = Input.absent(),
  val order_id: Input<Int_comparison_exp?> = Input.absent(),
  val section_template_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val tasks: Input<Tasks_bool_exp?> = Input.absent(),
  val type_id: Input<String_comparison_exp?> = Input.absent(),
  val weighted_score: Input<Float8_comparison_exp?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (_and.defined) {
        // A defined but null list is written as null, not as an empty list; for a two-item list,
        // write is called back and emits two objects in list order.
        writer.writeList("_and", _and.value.let { value: List<Sections_bool_exp?>? ->
          if (value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // A null entry yields a null marshaller, so it is written as a null list item
              // instead of being dropped.
              value.forEach { item: Sections_bool_exp? ->
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
        })
      }
      if (_not.defined) {
        // Recurses into the nested filter; a null value passes null to the writer.
        writer.writeObject("_not", _not.value?.marshaller())
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value.let { value: List<Sections_bool_exp?>? ->
          if (value == null) null else object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach { item: Sections_bool_exp? ->
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
        })
      }
      if (form.defined) {
        writer.writeObject("form", form.value?.marshaller())
      }
      if (form_id.defined) {
        writer.writeObject("form_id", form_id.value?.marshaller())
      }
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (name.defined) {
        writer.writeObject("name", name.value?.marshaller())
      }
      if (non_conformities.defined) {
        writer.writeObject("non_conformities", non_conformities.value?.marshaller())
      }
      if (non_conformity.defined) {
        writer.writeObject("non_conformity", non_conformity.value?.marshaller())
      }
      if (order_id.defined) {
        writer.writeObject("order_id", order_id.value?.marshaller())
      }
      if (section_template_id.defined) {
        writer.writeObject("section_template_id", section_template_id.value?.marshaller())
      }
      if (tasks.defined) {
        writer.writeObject("tasks", tasks.value?.marshaller())
      }
      if (type_id.defined) {
        writer.writeObject("type_id", type_id.value?.marshaller())
      }
      // This uses the same defined check as every field above. A new property needs both a
      // constructor parameter and a matching block here, or it never reaches the request.
      if (weighted_score.defined) {
        writer.writeObject("weighted_score", weighted_score.value?.marshaller())
      }
    }
  }
}
