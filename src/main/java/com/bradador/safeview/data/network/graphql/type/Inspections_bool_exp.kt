/*
 * Describes a filter over inspection records as a GraphQL input object and serializes it into a
 * request's variables. Each property is an Apollo Input wrapper that defaults to absent. The
 * marshaller walks the properties in declaration order and writes only those marked defined,
 * handing each nested value to that value's own marshaller. The _and, _or and _not properties hold
 * further expressions of this same type, so filters can nest boolean combinations to any depth,
 * and serialization recurses through them.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every argument defaults to Input.absent(), so a caller names only the conditions it wants; for
 * example, Inspections_bool_exp(id = Input.fromNullable(x)) serializes to a single "id" key. Being
 * a data class, copy() can add a condition to an existing filter without changing the original.
 */
data class Inspections_bool_exp(
  val _and: Input<List<Inspections_bool_exp?>?> = Input.absent(),
  val _not: Input<Inspections_bool_exp?> = Input.absent(),
  val _or: Input<List<Inspections_bool_exp?>?> = Input.absent(),
  val approved_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val approved_by: Input<String_comparison_exp?> = Input.absent(),
  val created_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val created_by: Input<String_comparison_exp?> = Input.absent(),
  val created_by_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val defects: Input<Defects_bool_exp?> = Input.absent(),
  val disembark_date: Input<Date_comparison_exp?> = Input.absent(),
  val disembark_port: Input<String_comparison_exp?> = Input.absent(),
  val disembark_port_key: Input<String_comparison_exp?> = Input.absent(),
  val embark_date: Input<Date_comparison_exp?> = Input.absent(),
  val embark_port: Input<String_comparison_exp?> = Input.absent(),
  val embark_port_key: Input<String_comparison_exp?> = Input.absent(),
  val file_attachments: Input<File_attachment_bool_exp?> = Input.absent(),
  val forms: Input<Forms_bool_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_api_events: Input<Inspection_api_event_bool_exp?> = Input.absent(),
  val inspection_audit: Input<Inspection_audit_bool_exp?> = Input.absent(),
  val inspection_template: Input<Inspection_templates_bool_exp?> = Input.absent(),
  val inspection_template_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_type: Input<Inspection_type_enum_enum_comparison_exp?> = Input.absent(),
  val inspection_type_enum: Input<Inspection_type_enum_bool_exp?> = Input.absent(),
  val inspection_vir: Input<Inspection_vir_bool_exp?> = Input.absent(),
  val is_deleted: Input<Boolean_comparison_exp?> = Input.absent(),
  val name: Input<String_comparison_exp?> = Input.absent(),
  val non_conformities: Input<Non_conformity_bool_exp?> = Input.absent(),
  val rejected_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val rejected_by: Input<String_comparison_exp?> = Input.absent(),
  val remarks: Input<String_comparison_exp?> = Input.absent(),
  val report_summary_text: Input<String_comparison_exp?> = Input.absent(),
  val status: Input<Statuses_enum_enum_comparison_exp?> = Input.absent(),
  val statuses_enum: Input<Statuses_enum_bool_exp?> = Input.absent(),
  val submitted_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val submitted_by: Input<String_comparison_exp?> = Input.absent(),
  val type: Input<String_comparison_exp?> = Input.absent(),
  val updated_at: Input<Timestamptz_comparison_exp?> = Input.absent(),
  val updated_by: Input<String_comparison_exp?> = Input.absent(),
  val updated_by_id: Input<Uuid_comparison_exp?> = Input.absent(),
  val vessel_id: Input<Int_comparison_exp?> = Input.absent(),
  val vessel_index: Input<Vessel_indexes_bool_exp?> = Input.absent(),
  val vessel_own_superintendent: Input<Boolean_comparison_exp?> = Input.absent(),
  val vir_inspection_approval_histories: Input<Vir_inspection_approval_history_bool_exp?> =
      Input.absent(),
  val weighted_score: Input<Float8_comparison_exp?> = Input.absent()
) : InputType {
  // Builds a fresh marshaller that reads the properties only when Apollo invokes it while writing
  // variables, so the output always reflects this immutable instance. Keys are written as string
  // literals that must match the server's field names exactly.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // The defined check separates three states: absent means the key is omitted entirely, defined
    // with a null value writes an explicit null, and defined with an object writes that object.
    if (_and.defined) {
      // A defined but null list reaches writeList with a null writer because of the ?.let, so the
      // key is sent as null rather than skipped.
      it.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
            }
          }
      })
    }
    // Recurses into another instance of this class. A null value here writes "_not": null, because
    // the safe call yields no marshaller.
    if (_not.defined) {
      it.writeObject("_not", _not.value?.marshaller())
    }
    // Mirrors _and: each list element is written through its own recursive marshaller. A null
    // element becomes a null entry in the list, so the list keeps its length.
    if (_or.defined) {
      it.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
            }
          }
      })
    }
    // From here on, each field is a single nested object written with writeObject, with the same
    // absent, null and object handling as _not.
    if (approved_at.defined) {
      it.writeObject("approved_at", approved_at.value?.marshaller())
    }
    if (approved_by.defined) {
      it.writeObject("approved_by", approved_by.value?.marshaller())
    }
    if (created_at.defined) {
      it.writeObject("created_at", created_at.value?.marshaller())
    }
    if (created_by.defined) {
      it.writeObject("created_by", created_by.value?.marshaller())
    }
    if (created_by_id.defined) {
      it.writeObject("created_by_id", created_by_id.value?.marshaller())
    }
    // defects, file_attachments, forms and similar relation fields take whole boolean expressions
    // of other types, so conditions on related records nest inside this object.
    if (defects.defined) {
      it.writeObject("defects", defects.value?.marshaller())
    }
    if (disembark_date.defined) {
      it.writeObject("disembark_date", disembark_date.value?.marshaller())
    }
    if (disembark_port.defined) {
      it.writeObject("disembark_port", disembark_port.value?.marshaller())
    }
    if (disembark_port_key.defined) {
      it.writeObject("disembark_port_key", disembark_port_key.value?.marshaller())
    }
    if (embark_date.defined) {
      it.writeObject("embark_date", embark_date.value?.marshaller())
    }
    if (embark_port.defined) {
      it.writeObject("embark_port", embark_port.value?.marshaller())
    }
    if (embark_port_key.defined) {
      it.writeObject("embark_port_key", embark_port_key.value?.marshaller())
    }
    if (file_attachments.defined) {
      it.writeObject("file_attachments", file_attachments.value?.marshaller())
    }
    if (forms.defined) {
      it.writeObject("forms", forms.value?.marshaller())
    }
    // Two filters with the same id condition compare equal, because data class equality covers
    // every Input wrapper, including those left absent.
    if (id.defined) {
      it.writeObject("id", id.value?.marshaller())
    }
    if (inspection_api_events.defined) {
      it.writeObject("inspection_api_events", inspection_api_events.value?.marshaller())
    }
    if (inspection_audit.defined) {
      it.writeObject("inspection_audit", inspection_audit.value?.marshaller())
    }
    if (inspection_template.defined) {
      it.writeObject("inspection_template", inspection_template.value?.marshaller())
    }
    if (inspection_template_id.defined) {
      it.writeObject("inspection_template_id", inspection_template_id.value?.marshaller())
    }
    // inspection_type and inspection_type_enum are separate keys. Defining both writes both, and
    // nothing here checks that they agree.
    if (inspection_type.defined) {
      it.writeObject("inspection_type", inspection_type.value?.marshaller())
    }
    if (inspection_type_enum.defined) {
      it.writeObject("inspection_type_enum", inspection_type_enum.value?.marshaller())
    }
    if (inspection_vir.defined) {
      it.writeObject("inspection_vir", inspection_vir.value?.marshaller())
    }
    // Setting this with Input.optional(null) sends "is_deleted": null, while leaving it at the
    // default sends no key at all.
    if (is_deleted.defined) {
      it.writeObject("is_deleted", is_deleted.value?.marshaller())
    }
    if (name.defined) {
      it.writeObject("name", name.value?.marshaller())
    }
    if (non_conformities.defined) {
      it.writeObject("non_conformities", non_conformities.value?.marshaller())
    }
    if (rejected_at.defined) {
      it.writeObject("rejected_at", rejected_at.value?.marshaller())
    }
    if (rejected_by.defined) {
      it.writeObject("rejected_by", rejected_by.value?.marshaller())
    }
    if (remarks.defined) {
      it.writeObject("remarks", remarks.value?.marshaller())
    }
    if (report_summary_text.defined) {
      it.writeObject("report_summary_text", report_summary_text.value?.marshaller())
    }
    // status and statuses_enum follow the same two-key pattern as inspection_type and
    // inspection_type_enum.
    if (status.defined) {
      it.writeObject("status", status.value?.marshaller())
    }
    if (statuses_enum.defined) {
      it.writeObject("statuses_enum", statuses_enum.value?.marshaller())
    }
    if (submitted_at.defined) {
      it.writeObject("submitted_at", submitted_at.value?.marshaller())
    }
    if (submitted_by.defined) {
      it.writeObject("submitted_by", submitted_by.value?.marshaller())
    }
    if (type.defined) {
      it.writeObject("type", type.value?.marshaller())
    }
    if (updated_at.defined) {
      it.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (updated_by.defined) {
      it.writeObject("updated_by", updated_by.value?.marshaller())
    }
    if (updated_by_id.defined) {
      it.writeObject("updated_by_id", updated_by_id.value?.marshaller())
    }
    // vessel_id and vessel_index are independent keys, and each is written only when its own
    // wrapper is defined.
    if (vessel_id.defined) {
      it.writeObject("vessel_id", vessel_id.value?.marshaller())
    }
    if (vessel_index.defined) {
      it.writeObject("vessel_index", vessel_index.value?.marshaller())
    }
    if (vessel_own_superintendent.defined) {
      it.writeObject("vessel_own_superintendent", vessel_own_superintendent.value?.marshaller())
    }
    // The key string is split across two lines only for width, and it still has to match the
    // property name exactly.
    if (vir_inspection_approval_histories.defined) {
      it.writeObject("vir_inspection_approval_histories",
          vir_inspection_approval_histories.value?.marshaller())
    }
    // The last key written. The order of the blocks sets the key order in the output, and it does
    // not change which fields are sent.
    if (weighted_score.defined) {
      it.writeObject("weighted_score", weighted_score.value?.marshaller())
    }
  }
}
