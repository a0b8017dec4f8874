/*
 * Describes one non-conformity as a GraphQL input object, nested in SectionsInput and holding a
 * list of NonConformityImagesInput groups. Only id and last_update_date are required; every other
 * field is an Input that is omitted when absent and passed through as null when defined as null.
 * Marshalling writes the keys in declaration order and recurses into the marshaller of each image
 * group.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * immediate_cause, measures_to_prevent and root_cause carry JSON text.
 */
data class NonConformityInput(
  val action: Input<String> = Input.absent(),
  val date_of_form_demise: Input<Any> = Input.absent(),
  val due_date_of_action: Input<Any> = Input.absent(),
  val existent_procedure: Input<String> = Input.absent(),
  val id: String,
  val immediate_cause: Input<String> = Input.absent(),
  val immediate_cause_remarks: Input<String> = Input.absent(),
  val inspection_id: Input<String> = Input.absent(),
  val inspection_name: Input<String> = Input.absent(),
  val last_update_date: Any,
  val measures_to_prevent: Input<String> = Input.absent(),
  val measures_to_prevent_due_date: Input<Any> = Input.absent(),
  val measures_to_prevent_remarks: Input<String> = Input.absent(),
  val name: Input<String> = Input.absent(),
  val name_: Input<String> = Input.absent(),
  val non_conformity_images: Input<List<NonConformityImagesInput>> = Input.absent(),
  val not_applied_procedure: Input<String> = Input.absent(),
  val not_observed_problem: Input<String> = Input.absent(),
  val problem_observed: Input<String> = Input.absent(),
  val remarks: Input<String> = Input.absent(),
  val root_cause: Input<String> = Input.absent(),
  val root_cause_remarks: Input<String> = Input.absent(),
  val section_id: Input<String> = Input.absent(),
  val status: Input<String> = Input.absent(),
  val stopped_work: Input<String> = Input.absent()
) : InputType {
  /**
   * Optional strings use writeString, while the dates and the id go through writeCustom, so their
   * values are converted by the scalar adapter the Apollo client holds for that CustomType.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (action.defined) {
      writer.writeString("action", action.value)
    }
    if (date_of_form_demise.defined) {
      // Input<Any> accepts a value of any type, so what is passed here must be a type that the
      // client's DATE adapter accepts.
      writer.writeCustom("date_of_form_demise", CustomType.DATE, date_of_form_demise.value)
    }
    if (due_date_of_action.defined) {
      writer.writeCustom("due_date_of_action", CustomType.DATE, due_date_of_action.value)
    }
    if (existent_procedure.defined) {
      writer.writeString("existent_procedure", existent_procedure.value)
    }
    // The id is sent as a UUID scalar, while inspection_id and section_id below go out as plain
    // strings.
    writer.writeCustom("id", CustomType.UUID, id)
    if (immediate_cause.defined) {
      writer.writeString("immediate_cause", immediate_cause.value)
    }
    if (immediate_cause_remarks.defined) {
      writer.writeString("immediate_cause_remarks", immediate_cause_remarks.value)
    }
    if (inspection_id.defined) {
      writer.writeString("inspection_id", inspection_id.value)
    }
    if (inspection_name.defined) {
      writer.writeString("inspection_name", inspection_name.value)
    }
    // last_update_date has no Input wrapper, so it is always written; it is typed Any and goes
    // through the DATE adapter.
    writer.writeCustom("last_update_date", CustomType.DATE, last_update_date)
    if (measures_to_prevent.defined) {
      writer.writeString("measures_to_prevent", measures_to_prevent.value)
    }
    if (measures_to_prevent_due_date.defined) {
      writer.writeCustom("measures_to_prevent_due_date", CustomType.DATE, measures_to_prevent_due_date.value)
    }
    if (measures_to_prevent_remarks.defined) {
      writer.writeString("measures_to_prevent_remarks", measures_to_prevent_remarks.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (name_.defined) {
      writer.writeString("name_", name_.value)
    }
    if (non_conformity_images.defined) {
      // A defined null list passes a null ListWriter, and an empty list writes an empty array.
      // Items are non-null, and each one marshals its own attachments list.
      writer.writeList("non_conformity_images", non_conformity_images.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    if (not_applied_procedure.defined) {
      writer.writeString("not_applied_procedure", not_applied_procedure.value)
    }
    if (not_observed_problem.defined) {
      writer.writeString("not_observed_problem", not_observed_problem.value)
    }
    if (problem_observed.defined) {
      writer.writeString("problem_observed", problem_observed.value)
    }
    if (remarks.defined) {
      writer.writeString("remarks", remarks.value)
    }
    if (root_cause.defined) {
      // root_cause, like immediate_cause and measures_to_prevent, goes out through writeString, so
      // the server receives the JSON as a string value and not as a nested object.
      writer.writeString("root_cause", root_cause.value)
    }
    if (root_cause_remarks.defined) {
      writer.writeString("root_cause_remarks", root_cause_remarks.value)
    }
    if (section_id.defined) {
      writer.writeString("section_id", section_id.value)
    }
    if (status.defined) {
      writer.writeString("status", status.value)
    }
    if (stopped_work.defined) {
      writer.writeString("stopped_work", stopped_work.value)
    }
  }
}
