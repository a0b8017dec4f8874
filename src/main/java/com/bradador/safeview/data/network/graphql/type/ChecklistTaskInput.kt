/*
 * Represents one checklist task as a GraphQL input object and writes it into Apollo request
 * variables through its marshaller. Required fields are always written. Optional Input fields are
 * written only when defined, so an absent field is left out rather than sent as null.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ChecklistTaskInput(
  val defect: Input<DefectsInput> = Input.absent(),
  val id: String,
  val max_due_date: Int,
  val pms: Input<String> = Input.absent(),
  val psc: Input<String> = Input.absent(),
  val remark: Input<String> = Input.absent(),
  val sms: Input<String> = Input.absent(),
  val viq: Input<String> = Input.absent(),
  val weight: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (defect.defined) {
      writer.writeObject("defect", defect.value?.marshaller())
    }
    // The id is written as the UUID custom scalar, not as a plain string.
    writer.writeCustom("id", CustomType.UUID, id)
    writer.writeInt("max_due_date", max_due_date)
    if (pms.defined) {
      writer.writeString("pms", pms.value)
    }
    if (psc.defined) {
      writer.writeString("psc", psc.value)
    }
    if (remark.defined) {
      writer.writeString("remark", remark.value)
    }
    if (sms.defined) {
      writer.writeString("sms", sms.value)
    }
    if (viq.defined) {
      writer.writeString("viq", viq.value)
    }
    writer.writeInt("weight", weight)
  }
}
