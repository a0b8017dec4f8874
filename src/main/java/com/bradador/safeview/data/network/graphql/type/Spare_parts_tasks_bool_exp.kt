/*
 * Describes a filter condition over spare parts tasks and writes it into the input fields of an
 * Apollo GraphQL request. Every field is an Input that starts absent, so a caller sets only the
 * conditions it needs. The marshaller goes through the fields in declaration order and writes only
 * those marked defined, leaving absent ones out of the request. Nested conditions are written by
 * calling each nested object's own marshaller, so _and, _not, _or and spare_parts_form let filters
 * nest to any depth.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Spare_parts_tasks_bool_exp(
  val _and: Input<List<Spare_parts_tasks_bool_exp?>> = Input.absent(),
  val _not: Input<Spare_parts_tasks_bool_exp> = Input.absent(),
  val _or: Input<List<Spare_parts_tasks_bool_exp?>> = Input.absent(),
  val actual_stock_level: Input<Float8_comparison_exp> = Input.absent(),
  val id: Input<Uuid_comparison_exp> = Input.absent(),
  val must: Input<Float8_comparison_exp> = Input.absent(),
  val not_applicable: Input<Boolean_comparison_exp> = Input.absent(),
  val order_id: Input<Int_comparison_exp> = Input.absent(),
  val question: Input<String_comparison_exp> = Input.absent(),
  val recommended: Input<Float8_comparison_exp> = Input.absent(),
  val spare_parts_form: Input<Spare_parts_form_bool_exp> = Input.absent(),
  val spare_parts_form_id: Input<Uuid_comparison_exp> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // The list is turned into a ListWriter that writes each element through its own marshaller.
      // A null element is written as a null object rather than dropped. A defined list whose value
      // is null passes null to writeList.
      writer.writeList("_and", _and.value?.let { __items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __items.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_not.defined) {
      // A defined Input holding null passes null to the writer instead of being skipped, unlike an
      // absent Input. Each field below follows the same rule.
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { __items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __items.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (actual_stock_level.defined) {
      writer.writeObject("actual_stock_level", actual_stock_level.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (must.defined) {
      writer.writeObject("must", must.value?.marshaller())
    }
    if (not_applicable.defined) {
      writer.writeObject("not_applicable", not_applicable.value?.marshaller())
    }
    if (order_id.defined) {
      writer.writeObject("order_id", order_id.value?.marshaller())
    }
    if (question.defined) {
      writer.writeObject("question", question.value?.marshaller())
    }
    if (recommended.defined) {
      writer.writeObject("recommended", recommended.value?.marshaller())
    }
    if (spare_parts_form.defined) {
      writer.writeObject("spare_parts_form", spare_parts_form.value?.marshaller())
    }
    if (spare_parts_form_id.defined) {
      writer.writeObject("spare_parts_form_id", spare_parts_form_id.value?.marshaller())
    }
  }
}
