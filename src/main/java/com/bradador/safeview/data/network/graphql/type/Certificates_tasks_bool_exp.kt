/*
 * Builds a GraphQL boolean filter over certificate task records as an Apollo input object. Each
 * criterion is wrapped in Input and starts absent, and the marshaller writes only the criteria
 * that were set. Nested objects are written through their own marshallers. Because _and, _or and
 * _not hold further expressions of this same type, the filters can form trees of any depth.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * An absent field is left out of the output. A field that is defined but holds a null value is
 * still written, and null is passed to the writer.
 */
data class Certificates_tasks_bool_exp(
  val _and: Input<List<Certificates_tasks_bool_exp>> = Input.absent(),
  val _not: Input<Certificates_tasks_bool_exp> = Input.absent(),
  val _or: Input<List<Certificates_tasks_bool_exp>> = Input.absent(),
  val date_of_expiry: Input<Date_comparison_exp> = Input.absent(),
  val date_of_issue: Input<Date_comparison_exp> = Input.absent(),
  val electronic_copy_on_board: Input<Boolean_comparison_exp> = Input.absent(),
  val id: Input<Uuid_comparison_exp> = Input.absent(),
  val is_completed: Input<Boolean_comparison_exp> = Input.absent(),
  val next_annual_duedate: Input<Date_comparison_exp> = Input.absent(),
  val next_intermediate_duedate: Input<Date_comparison_exp> = Input.absent(),
  val next_renewal_duedate: Input<Date_comparison_exp> = Input.absent(),
  val not_applicable: Input<Boolean_comparison_exp> = Input.absent(),
  val original_on_board: Input<Boolean_comparison_exp> = Input.absent(),
  val task: Input<Tasks_bool_exp> = Input.absent(),
  val task_id: Input<Uuid_comparison_exp> = Input.absent(),
  val type: Input<String_comparison_exp> = Input.absent()
)  : InputType {
  /**
   * Fields are written in the order they are declared. An empty expression, with every field
   * absent, writes nothing.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A null list passes null to writeList. Otherwise each element is written through its own
      // marshaller, and a null element is written as a null object.
      writer.writeList("_and", _and.value?.let { 
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) { 
            it.forEach {
              listItemWriter.writeObject(it?.marshaller())
            } 
          }
        }
      }) 
    }
    // _not takes a single nested expression rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller()) 
    }
    // _or is built exactly like _and. Each list element is one alternative condition.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { 
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) { 
            it.forEach {
              listItemWriter.writeObject(it?.marshaller())
            } 
          }
        }
      }) 
    }
    // Date, boolean, uuid and string criteria are written through the marshallers of their
    // comparison-expression types.
    if (date_of_expiry.defined) {
      writer.writeObject("date_of_expiry", date_of_expiry.value?.marshaller()) 
    }
    if (date_of_issue.defined) {
      writer.writeObject("date_of_issue", date_of_issue.value?.marshaller()) 
    }
    if (electronic_copy_on_board.defined) {
      writer.writeObject("electronic_copy_on_board", electronic_copy_on_board.value?.marshaller()) 
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller()) 
    }
    if (is_completed.defined) {
      writer.writeObject("is_completed", is_completed.value?.marshaller()) 
    }
    if (next_annual_duedate.defined) {
      writer.writeObject("next_annual_duedate", next_annual_duedate.value?.marshaller()) 
    }
    if (next_intermediate_duedate.defined) {
      writer.writeObject("next_intermediate_duedate", next_intermediate_duedate.value?.marshaller()) 
    }
    if (next_renewal_duedate.defined) {
      writer.writeObject("next_renewal_duedate", next_renewal_duedate.value?.marshaller()) 
    }
    if (not_applicable.defined) {
      writer.writeObject("not_applicable", not_applicable.value?.marshaller()) 
    }
    if (original_on_board.defined) {
      writer.writeObject("original_on_board", original_on_board.value?.marshaller()) 
    }
    // task filters on the related task record through a nested Tasks_bool_exp.
    if (task.defined) {
      writer.writeObject("task", task.value?.marshaller()) 
    }
    if (task_id.defined) {
      writer.writeObject("task_id", task_id.value?.marshaller()) 
    }
    // type is the last field written. It uses a string comparison.
    if (type.defined) {
      writer.writeObject("type", type.value?.marshaller()) 
    }
  }
}
