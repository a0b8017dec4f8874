/*
 * Describes one defect as a GraphQL input object; marshaller turns it into JSON in alphabetical
 * field order. Defined fields are written even when their value is null, giving an explicit null,
 * and absent fields are omitted. attachments nests PhotoAttachmentsAuditInput objects through
 * their own marshallers.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Only id and source are required; every other field is written only when defined.
 */
data class DefectsInput(
  val action: Input<String> = Input.absent(),
  val attachments: Input<List<PhotoAttachmentsAuditInput>> = Input.absent(),
  val category: Input<String> = Input.absent(),
  val department: Input<String> = Input.absent(),
  val due_date: Input<Any> = Input.absent(),
  val evidence_required: Input<String> = Input.absent(),
  val id: String,
  val name: Input<String> = Input.absent(),
  val other_department: Input<String> = Input.absent(),
  val other_evidence_required: Input<String> = Input.absent(),
  val psc_code: Input<String> = Input.absent(),
  val qhse_code: Input<String> = Input.absent(),
  val rectified_prior_disembarking: Input<String> = Input.absent(),
  val remarks: Input<String> = Input.absent(),
  val source: String,
  val suggestive_corrective_action: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (action.defined) {
      writer.writeString("action", action.value)
    }
    if (attachments.defined) {
      // The list type forbids null entries, so each one's marshaller is called directly; a defined
      // null list is written as null, and an empty list becomes [].
      writer.writeList("attachments", attachments.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    if (category.defined) {
      writer.writeString("category", category.value)
    }
    if (department.defined) {
      writer.writeString("department", department.value)
    }
    if (due_date.defined) {
      // due_date is typed Any and written as the date custom scalar, so the client's date adapter
      // decides its JSON form.
      writer.writeCustom("due_date", CustomType.DATE, due_date.value)
    }
    if (evidence_required.defined) {
      writer.writeString("evidence_required", evidence_required.value)
    }
    // id is a String but is sent as the uuid custom scalar.
    writer.writeCustom("id", CustomType.UUID, id)
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (other_department.defined) {
      writer.writeString("other_department", other_department.value)
    }
    if (other_evidence_required.defined) {
      writer.writeString("other_evidence_required", other_evidence_required.value)
    }
    if (psc_code.defined) {
      writer.writeString("psc_code", psc_code.value)
    }
    if (qhse_code.defined) {
      writer.writeString("qhse_code", qhse_code.value)
    }
    if (rectified_prior_disembarking.defined) {
      writer.writeString("rectified_prior_disembarking", rectified_prior_disembarking.value)
    }
    if (remarks.defined) {
      writer.writeString("remarks", remarks.value)
    }
    // source has no Input wrapper, so it is written on every call, like id.
    writer.writeString("source", source)
    if (suggestive_corrective_action.defined) {
      writer.writeString("suggestive_corrective_action", suggestive_corrective_action.value)
    }
  }
}
