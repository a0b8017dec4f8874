/*
 * Builds a filter expression over certificate tasks for an Apollo GraphQL request and serializes
 * it into the request variables. Each field wraps its condition in Input, so an omitted condition
 * is told apart from one explicitly set to null. The marshaller writes only defined fields, in
 * declaration order. _and, _or and _not hold further instances of this same type, so conditions
 * nest recursively to any depth.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a filter built with only name set writes just the
 * "name" key, and an instance with no fields set writes an empty object.
 */
data class Certificate_tasks_bool_exp(
  val _and: Input<List<Certificate_tasks_bool_exp?>?> = Input.absent(),
  val _not: Input<Certificate_tasks_bool_exp?> = Input.absent(),
  val _or: Input<List<Certificate_tasks_bool_exp?>?> = Input.absent(),
  val certificate_form: Input<Certificate_forms_bool_exp?> = Input.absent(),
  val certificate_form_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val date_of_expiry: Input<Date_comparison_exp?> = Input.absent(),
  val date_of_issue: Input<Date_comparison_exp?> = Input.absent(),
  val electronic_copy_on_board: Input<Boolean_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val is_completed: Input<Boolean_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val next_annual_duedate: Input<Date_comparison_exp?> = Input.absent(),
  val next_intermediate_duedate: Input<Date_comparison_exp?> = Input.absent(),
  val next_renewal_duedate: Input<Date_comparison_exp?> = Input.absent(),
  val not_applicable: Input<Boolean_comparison_exp?> = Input.absent(),
  val order_id: Input<Int_comparison_exp?> = Input.absent(),
  val original_on_board: Input<Boolean_comparison_exp?> = Input.absent(),
  val question: Input<String_comparison_exp?> = Input.absent(),
  val type: Input<String_comparison_exp?> = Input.absent(),
  val type_id: Input<String_comparison_exp?> = Input.absent()
) : InputType {
  /**
   * The returned lambda reads the fields only when the writer invokes it. A defined Input whose
   * value is null is still written, as a null entry, rather than skipped.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // If the list itself is null, writeList receives null. A null element inside a non-null list
      // is passed on as writeObject(null) rather than dropped.
      writer.writeList("_and", _and.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_not.defined) {
      // Recurses into the nested expression's own marshaller, so the serialized depth equals the
      // nesting depth of the built filter.
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      // Serialized the same way as _and, including null lists and null elements.
      writer.writeList("_or", _or.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (certificate_form.defined) {
      // Unlike the comparison fields below, this holds a whole filter on the related certificate
      // form rather than a single comparison.
      writer.writeObject("certificate_form", certificate_form.value?.marshaller())
    }
    if (certificate_form_id.defined) {
      // Each comparison object supplies its own marshaller, which decides which operator keys
      // appear under this field name.
      writer.writeObject("certificate_form_id", certificate_form_id.value?.marshaller())
    }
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
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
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
    if (order_id.defined) {
      writer.writeObject("order_id", order_id.value?.marshaller())
    }
    if (original_on_board.defined) {
      writer.writeObject("original_on_board", original_on_board.value?.marshaller())
    }
    if (question.defined) {
      writer.writeObject("question", question.value?.marshaller())
    }
    if (type.defined) {
      writer.writeObject("type", type.value?.marshaller())
    }
    if (type_id.defined) {
      // Being last, this key always comes at the end of the serialized object whenever it is
      // defined.
      writer.writeObject("type_id", type_id.value?.marshaller())
    }
  }
}
