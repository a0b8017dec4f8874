/*
 * Holds one certificate task as a GraphQL input object and writes it to JSON through marshaller.
 * id, is_completed and task_type are always written. Each Input-wrapped field is written only when
 * defined, so an absent field is left out, while one defined with a null value is sent as an
 * explicit null.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CertificateTaskInput(
  val date_of_expiry: Input<Any> = Input.absent(),
  val date_of_issue: Input<Any> = Input.absent(),
  val electronic_copy_on_board: Input<Boolean> = Input.absent(),
  val id: String,
  val is_completed: Boolean,
  val next_annual_duedate: Input<Any> = Input.absent(),
  val next_intermediate_duedate: Input<Any> = Input.absent(),
  val next_renewal_duedate: Input<Any> = Input.absent(),
  val not_applicable: Input<Boolean> = Input.absent(),
  val original_on_board: Input<Boolean> = Input.absent(),
  val task_type: String
) : InputType {
  /**
   * The date fields go through writeCustom with CustomType.DATE, whose class is kotlin.Any, so
   * their JSON form depends on the scalar adapter the client has for date.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (date_of_expiry.defined) {
      writer.writeCustom("date_of_expiry", CustomType.DATE, date_of_expiry.value)
    }
    if (date_of_issue.defined) {
      writer.writeCustom("date_of_issue", CustomType.DATE, date_of_issue.value)
    }
    if (electronic_copy_on_board.defined) {
      writer.writeBoolean("electronic_copy_on_board", electronic_copy_on_board.value)
    }
    // id is a plain String in Kotlin but is written as the uuid custom scalar, so it goes through
    // that scalar's adapter.
    writer.writeCustom("id", CustomType.UUID, id)
    writer.writeBoolean("is_completed", is_completed)
    if (next_annual_duedate.defined) {
      writer.writeCustom("next_annual_duedate", CustomType.DATE, next_annual_duedate.value)
    }
    if (next_intermediate_duedate.defined) {
      writer.writeCustom("next_intermediate_duedate", CustomType.DATE, next_intermediate_duedate.value)
    }
    if (next_renewal_duedate.defined) {
      writer.writeCustom("next_renewal_duedate", CustomType.DATE, next_renewal_duedate.value)
    }
    if (not_applicable.defined) {
      writer.writeBoolean("not_applicable", not_applicable.value)
    }
    if (original_on_board.defined) {
      writer.writeBoolean("original_on_board", original_on_board.value)
    }
    writer.writeString("task_type", task_type)
  }
}
