/*
 * Builds a filter condition for approval history records and turns it into GraphQL input through
 * the Apollo marshaller. Each property holds one condition, and the marshaller writes only those
 * that were set. The _and, _or and _not properties hold further instances of this class, so
 * conditions can nest to any depth. Each nested object is written by its own marshaller.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a filter built with only id set sends only "id"
 * and leaves every other column out of the condition.
 */
data class Vir_inspection_approval_history_bool_exp(
  val _and: Input<List<Vir_inspection_approval_history_bool_exp>?> = Input.absent(),
  val _not: Input<Vir_inspection_approval_history_bool_exp?> = Input.absent(),
  val _or: Input<List<Vir_inspection_approval_history_bool_exp>?> = Input.absent(),
  val approval_group: Input<String_comparison_exp?> = Input.absent(),
  val approved_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val approved_by: Input<String_comparison_exp?> = Input.absent(),
  val approver_name: Input<String_comparison_exp?> = Input.absent(),
  val audit_inspection_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val date: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection: Input<Inspections_bool_exp?> = Input.absent(),
  val inspection_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspections_v2: Input<Inspections_v2_bool_exp?> = Input.absent(),
  val new_status: Input<Statuses_enum_enum_comparison_exp?> = Input.absent(),
  val old_status: Input<String_comparison_exp?> = Input.absent(),
  val rejected_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val rejected_by: Input<String_comparison_exp?> = Input.absent(),
  val remarks: Input<String_comparison_exp?> = Input.absent(),
  val statuses_enum: Input<Statuses_enum_bool_exp?> = Input.absent(),
  val submitted_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val submitted_by: Input<String_comparison_exp?> = Input.absent()
) : InputType {
  // The checks run in declaration order, so fields are written in that order. A property that
  // holds an Input whose value is null still counts as defined, and the writer gets a null for it
  // rather than skipping the field.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A null list is passed to writeList as null. Otherwise each element is written as an object
      // through its own marshaller, so the nested filters are written recursively.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // Holds a single nested filter, not a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      // Built the same way as _and, and keeps the order of the list.
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (approval_group.defined) {
      // Each comparison property hands its own marshaller to writeObject, so this class never sees
      // the operators inside it.
      writer.writeObject("approval_group", approval_group.value?.marshaller())
    }
    if (approved_at.defined) {
      writer.writeObject("approved_at", approved_at.value?.marshaller())
    }
    if (approved_by.defined) {
      writer.writeObject("approved_by", approved_by.value?.marshaller())
    }
    if (approver_name.defined) {
      writer.writeObject("approver_name", approver_name.value?.marshaller())
    }
    if (audit_inspection_id.defined) {
      writer.writeObject("audit_inspection_id", audit_inspection_id.value?.marshaller())
    }
    if (date.defined) {
      writer.writeObject("date", date.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection.defined) {
      // Takes a whole filter of the related type, not a single comparison.
      writer.writeObject("inspection", inspection.value?.marshaller())
    }
    if (inspection_id.defined) {
      writer.writeObject("inspection_id", inspection_id.value?.marshaller())
    }
    if (inspections_v2.defined) {
      writer.writeObject("inspections_v2", inspections_v2.value?.marshaller())
    }
    if (new_status.defined) {
      // new_status is compared through an enum comparison type, while old_status below uses a
      // string comparison.
      writer.writeObject("new_status", new_status.value?.marshaller())
    }
    if (old_status.defined) {
      writer.writeObject("old_status", old_status.value?.marshaller())
    }
    if (rejected_at.defined) {
      writer.writeObject("rejected_at", rejected_at.value?.marshaller())
    }
    if (rejected_by.defined) {
      writer.writeObject("rejected_by", rejected_by.value?.marshaller())
    }
    if (remarks.defined) {
      writer.writeObject("remarks", remarks.value?.marshaller())
    }
    if (statuses_enum.defined) {
      writer.writeObject("statuses_enum", statuses_enum.value?.marshaller())
    }
    if (submitted_at.defined) {
      writer.writeObject("submitted_at", submitted_at.value?.marshaller())
    }
    if (submitted_by.defined) {
      writer.writeObject("submitted_by", submitted_by.value?.marshaller())
    }
  }
}
