/*
 * Carries one task of a section as a GraphQL input object, written inside the tasks list of
 * SectionsInput. Its marshaller writes keys in declaration order, the required ones
 * unconditionally and the Input ones only when defined. It hands attachments, certificate_task,
 * task_attachments and each task result to their own marshallers.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * task_results is always written, an empty list as an empty array. task_result_templates carries
 * JSON text.
 */
data class TaskInput(
  val attachments: Input<List<PhotoAttachmentsAuditInput>> = Input.absent(),
  val cardinality: Input<String> = Input.absent(),
  val certificate_task: Input<CertificateTaskInput> = Input.absent(),
  val general_task_type: Input<String> = Input.absent(),
  val help_text: Input<String> = Input.absent(),
  val id: String,
  val is_completed: Boolean,
  val max_cardinality: Input<Int> = Input.absent(),
  val min_cardinality: Input<Int> = Input.absent(),
  val order_id: Int,
  val question: String,
  val sub_section: Input<String> = Input.absent(),
  val tag: Input<String> = Input.absent(),
  val task_attachments: Input<ChecklistTaskInput> = Input.absent(),
  val task_result_templates: Input<String> = Input.absent(),
  val task_results: List<TaskResultInput>,
  val task_template_id: String,
  val task_type: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (attachments.defined) {
      // Attachments are non-null items; a defined null list passes a null ListWriter, and an
      // absent one omits the key.
      writer.writeList("attachments", attachments.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    if (cardinality.defined) {
      writer.writeString("cardinality", cardinality.value)
    }
    if (certificate_task.defined) {
      writer.writeObject("certificate_task", certificate_task.value?.marshaller())
    }
    if (general_task_type.defined) {
      writer.writeString("general_task_type", general_task_type.value)
    }
    if (help_text.defined) {
      writer.writeString("help_text", help_text.value)
    }
    // id is a UUID scalar, whereas task_template_id below is written as a plain string.
    writer.writeCustom("id", CustomType.UUID, id)
    // is_completed and order_id are plain values, so false and 0 are sent rather than omitted.
    writer.writeBoolean("is_completed", is_completed)
    // min and max cardinality are written independently, and nothing here checks that min is not
    // above max.
    if (max_cardinality.defined) {
      writer.writeInt("max_cardinality", max_cardinality.value)
    }
    if (min_cardinality.defined) {
      writer.writeInt("min_cardinality", min_cardinality.value)
    }
    writer.writeInt("order_id", order_id)
    writer.writeString("question", question)
    if (sub_section.defined) {
      writer.writeString("sub_section", sub_section.value)
    }
    if (tag.defined) {
      writer.writeString("tag", tag.value)
    }
    if (task_attachments.defined) {
      // A defined null passes a null marshaller, so the key is sent as null rather than dropped.
      writer.writeObject("task_attachments", task_attachments.value?.marshaller())
    }
    if (task_result_templates.defined) {
      // task_result_templates goes out through writeString, so its JSON reaches the server as a
      // string.
      writer.writeString("task_result_templates", task_result_templates.value)
    }
    writer.writeList("task_results") { listItemWriter ->
      task_results.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
    }
    writer.writeString("task_template_id", task_template_id)
    writer.writeString("task_type", task_type)
  }
}
