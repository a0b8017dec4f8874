/*
 * Builds a boolean filter over non-conformity records and serialises it into GraphQL request
 * variables through Apollo's input marshalling. Each constructor property wraps an optional
 * condition in Input. marshaller returns a callback that Apollo runs with an InputFieldWriter.
 * Only defined properties reach the writer, in the fixed order of the if chain below. The _and,
 * _or and _not properties hold further instances of this class, so marshalling recurses through
 * the condition tree, while the other properties call the marshallers of their own expression
 * types.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller sets only the conditions it needs.
 * Input.fromNullable(null) instead marks a property as defined with a null value, which is written
 * as an explicit null rather than skipped.
 */
data class Non_conformity_bool_exp(
  val _and: Input<List<Non_conformity_bool_exp?>?> = Input.absent(),
  val _not: Input<Non_conformity_bool_exp?> = Input.absent(),
  val _or: Input<List<Non_conformity_bool_exp?>?> = Input.absent(),
  val action: Input<String_comparison_exp?> = Input.absent(),
  val category: Input<Defect_category_enum_enum_comparison_exp?> = Input.absent(),
  val date: Input<Date_comparison_exp?> = Input.absent(),
  val defect_category_enum: Input<Defect_category_enum_bool_exp?> = Input.absent(),
  val description_major: Input<String_comparison_exp?> = Input.absent(),
  val due_date: Input<Date_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val immediate_cause: Input<Jsonb_comparison_exp?> = Input.absent(),
  val immediate_cause_remarks: Input<String_comparison_exp?> = Input.absent(),
  val immediate_corrective_action: Input<String_comparison_exp?> = Input.absent(),
  val inspection: Input<Inspections_bool_exp?> = Input.absent(),
  val inspection_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val last_update_date: Input<Timestamp_comparison_exp?> = Input.absent(),
  val measures_to_prevent: Input<Jsonb_comparison_exp?> = Input.absent(),
  val measures_to_prevent_due_date: Input<Date_comparison_exp?> = Input.absent(),
  val measures_to_prevent_remarks: Input<String_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val new_due_date: Input<Date_comparison_exp?> = Input.absent(),
  val non_conformity_images: Input<Non_conformity_images_bool_exp?> = Input.absent(),
  val reason_extension: Input<String_comparison_exp?> = Input.absent(),
  val reference: Input<String_comparison_exp?> = Input.absent(),
  val reference_name: Input<String_comparison_exp?> = Input.absent(),
  val remarks: Input<String_comparison_exp?> = Input.absent(),
  val root_cause: Input<Jsonb_comparison_exp?> = Input.absent(),
  val root_cause_remarks: Input<String_comparison_exp?> = Input.absent(),
  val section: Input<Sections_bool_exp?> = Input.absent(),
  val section_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val section_name: Input<String_comparison_exp?> = Input.absent(),
  val verification_actions: Input<String_comparison_exp?> = Input.absent()
  ) : InputType {
  // The lambda does nothing until Apollo calls it with a writer, and each call walks the immutable
  // properties again, so repeated calls emit the same fields.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A defined but null list reaches writeList as a null ListWriter. Otherwise each element
      // becomes one list item; for _and = listOf(a, null) the list holds a's fields followed by a
      // null item, because _and2?.marshaller() yields null for the missing element.
      writer.writeList("_and", _and.value?.let { _and ->
      InputFieldWriter.ListWriter { listItemWriter ->
      _and.forEach { _and2 ->
      listItemWriter.writeObject(_and2?.marshaller())
      }
      }
      }
      )
    }
    // _not holds a single nested filter, so it is written as one object built by that instance's
    // own marshaller, recursing again if that instance sets its own _and, _or or _not.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    // Same shape as _and. With only _or = Input.fromNullable(listOf(a, b)) defined, the sole key
    // written is "_or", holding two objects built by a.marshaller() and b.marshaller().
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or ->
      InputFieldWriter.ListWriter { listItemWriter ->
      _or.forEach { _or2 ->
      listItemWriter.writeObject(_or2?.marshaller())
      }
      }
      }
      )
    }
    // Each remaining condition follows one pattern: it is skipped when absent, otherwise the field
    // name is written with the value's marshaller, or with null when the value is null.
    if (action.defined) {
      writer.writeObject("action", action.value?.marshaller())
    }
    if (category.defined) {
      writer.writeObject("category", category.value?.marshaller())
    }
    if (date.defined) {
      writer.writeObject("date", date.value?.marshaller())
    }
    if (defect_category_enum.defined) {
      writer.writeObject("defect_category_enum", defect_category_enum.value?.marshaller())
    }
    if (description_major.defined) {
      writer.writeObject("description_major", description_major.value?.marshaller())
    }
    if (due_date.defined) {
      writer.writeObject("due_date", due_date.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (immediate_cause.defined) {
      writer.writeObject("immediate_cause", immediate_cause.value?.marshaller())
    }
    if (immediate_cause_remarks.defined) {
      writer.writeObject("immediate_cause_remarks", immediate_cause_remarks.value?.marshaller())
    }
    if (immediate_corrective_action.defined) {
      writer.writeObject("immediate_corrective_action",
          immediate_corrective_action.value?.marshaller())
    }
    // inspection, section and non_conformity_images take bool expression types rather than
    // comparison expressions, so these fields nest a whole filter instead of a single comparison.
    if (inspection.defined) {
      writer.writeObject("inspection", inspection.value?.marshaller())
    }
    if (inspection_id.defined) {
      writer.writeObject("inspection_id", inspection_id.value?.marshaller())
    }
    if (last_update_date.defined) {
      writer.writeObject("last_update_date", last_update_date.value?.marshaller())
    }
    if (measures_to_prevent.defined) {
      writer.writeObject("measures_to_prevent", measures_to_prevent.value?.marshaller())
    }
    if (measures_to_prevent_due_date.defined) {
      writer.writeObject("measures_to_prevent_due_date",
          measures_to_prevent_due_date.value?.marshaller())
    }
    if (measures_to_prevent_remarks.defined) {
      writer.writeObject("measures_to_prevent_remarks",
          measures_to_prevent_remarks.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (new_due_date.defined) {
      writer.writeObject("new_due_date", new_due_date.value?.marshaller())
    }
    if (non_conformity_images.defined) {
      writer.writeObject("non_conformity_images", non_conformity_images.value?.marshaller())
    }
    if (reason_extension.defined) {
      writer.writeObject("reason_extension", reason_extension.value?.marshaller())
    }
    if (reference.defined) {
      writer.writeObject("reference", reference.value?.marshaller())
    }
    if (reference_name.defined) {
      writer.writeObject("reference_name", reference_name.value?.marshaller())
    }
    if (remarks.defined) {
      writer.writeObject("remarks", remarks.value?.marshaller())
    }
    if (root_cause.defined) {
      writer.writeObject("root_cause", root_cause.value?.marshaller())
    }
    if (root_cause_remarks.defined) {
      writer.writeObject("root_cause_remarks", root_cause_remarks.value?.marshaller())
    }
    if (section.defined) {
      writer.writeObject("section", section.value?.marshaller())
    }
    if (section_id.defined) {
      writer.writeObject("section_id", section_id.value?.marshaller())
    }
    if (section_name.defined) {
      writer.writeObject("section_name", section_name.value?.marshaller())
    }
    // Last field in the write order; a new constructor property is never sent until a matching
    // defined check and write call are added to this chain.
    if (verification_actions.defined) {
      writer.writeObject("verification_actions", verification_actions.value?.marshaller())
    }
  }
}
