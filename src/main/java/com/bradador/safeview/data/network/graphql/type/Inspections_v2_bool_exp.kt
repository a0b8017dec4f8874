/*
 * Describes a filter condition on inspection records that is sent as a GraphQL query variable;
 * each property is an Apollo Input wrapper that defaults to absent, and the marshaller writes only
 * the properties whose Input is defined. Nested conditions hand their serialisation to their own
 * marshaller, so one call on the root walks the whole tree. The _and, _or and _not properties hold
 * further instances of this same type, which is how conditions are combined and negated to any
 * depth.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Absent properties are left out of the serialised object entirely, while a defined Input holding
 * null is written as an explicit null. For example, a filter built only with vessel_id set to a
 * defined comparison serialises to a single "vessel_id" key, and every other property is skipped.
 */
data class Inspections_v2_bool_exp(
  val inspection_api_events: Input<Inspection_api_event_bool_exp> = Input.absent(),
  val _and: Input<List<Inspections_v2_bool_exp>> = Input.absent(),
  val _not: Input<Inspections_v2_bool_exp> = Input.absent(),
  val _or: Input<List<Inspections_v2_bool_exp>> = Input.absent(),
  val certificate_forms: Input<Certificate_forms_bool_exp> = Input.absent(),
  val created_at: Input<Date_comparison_exp> = Input.absent(),
  val created_at_utc: Input<Timestamptz_comparison_exp> = Input.absent(),
  val created_by: Input<String_comparison_exp> = Input.absent(),
  val created_by_id: Input<String_comparison_exp> = Input.absent(),
  val disembark_date: Input<Date_comparison_exp> = Input.absent(),
  val disembark_port: Input<String_comparison_exp> = Input.absent(),
  val disembark_port_key: Input<String_comparison_exp> = Input.absent(),
  val embark_date: Input<Date_comparison_exp> = Input.absent(),
  val embark_port: Input<String_comparison_exp> = Input.absent(),
  val embark_port_key: Input<String_comparison_exp> = Input.absent(),
  val file_attachments: Input<File_attachment_bool_exp> = Input.absent(),
  val id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspection_forms: Input<Inspection_forms_bool_exp> = Input.absent(),
  val inspection_results_id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspection_results_v2: Input<Inspection_results_v2_bool_exp> = Input.absent(),
  val inspection_template: Input<Inspection_templates_bool_exp> = Input.absent(),
  val inspection_template_id: Input<Uuid_comparison_exp> = Input.absent(),
  val licences_forms: Input<Certificate_forms_bool_exp> = Input.absent(),
  val name: Input<String_comparison_exp> = Input.absent(),
  val remarks: Input<String_comparison_exp> = Input.absent(),
  val report_summary: Input<Jsonb_comparison_exp> = Input.absent(),
  val report_summary_text: Input<String_comparison_exp> = Input.absent(),
  val spare_parts_forms: Input<Spare_parts_form_bool_exp> = Input.absent(),
  val type: Input<String_comparison_exp> = Input.absent(),
  val updated_at_utc: Input<Timestamp_comparison_exp> = Input.absent(),
  val updated_by: Input<String_comparison_exp> = Input.absent(),
  val vessel_id: Input<Int_comparison_exp> = Input.absent(),
  val vessel_index: Input<Vessel_indexes_bool_exp> = Input.absent(),
  val vessel_own_superintendent: Input<Boolean_comparison_exp> = Input.absent(),
  val vir_inspection_approval_histories: Input<Vir_inspection_approval_history_bool_exp> = Input.absent()
) : InputType {
  // Fields are written in the fixed order of the checks below, not in the order the caller set
  // them, so the output key order is stable for equal instances.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // The defined check separates "not set" from "set to null": without it, every absent property
    // would be written as null and the server would receive constraints the caller never asked
    // for.
    if (inspection_api_events.defined) {
      it.writeObject("inspection_api_events", inspection_api_events.value?.marshaller())
    }

    // The list is written lazily through a ListWriter, so its items are marshalled only when the
    // writer calls write; a defined Input holding a null list reaches writeList as null.
    if (_and.defined) {
      it.writeList("_and",_and.value?.let { _list -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          // Each item is marshalled recursively, so an item that itself nests _and or _or expands
          // fully; a null item produces a null object entry rather than being dropped, which keeps
          // the list length the same. For example, listOf(a, null) writes two entries.
          _list.forEach { _item ->
            listItemWriter.writeObject(_item?.marshaller())
          }
        }
      } })
    }

    // _not holds one nested condition, not a list, so it is written as an object.
    if (_not.defined) {
      it.writeObject("_not", _not.value?.marshaller())
    }

    // Serialised the same way as _and, including the lazy ListWriter and the null-item handling;
    // only the key differs.
    if (_or.defined) {
      it.writeList("_or",_or.value?.let { _list -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          _list.forEach { _item ->
            listItemWriter.writeObject(_item?.marshaller())
          }
        }
      } })
    }

    // Relationship filters such as this one and file_attachments take nested filter types, whereas
    // columns such as created_at take comparison types; both go through writeObject with the
    // nested marshaller.
    if (certificate_forms.defined) {
      it.writeObject("certificate_forms", certificate_forms.value?.marshaller())
    }

    if (created_at.defined) {
      it.writeObject("created_at", created_at.value?.marshaller())
    }

    if (created_at_utc.defined) {
      it.writeObject("created_at_utc", created_at_utc.value?.marshaller())
    }

    if (created_by.defined) {
      it.writeObject("created_by", created_by.value?.marshaller())
    }

    if (created_by_id.defined) {
      it.writeObject("created_by_id", created_by_id.value?.marshaller())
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

    if (id.defined) {
      it.writeObject("id", id.value?.marshaller())
    }

    if (inspection_forms.defined) {
      it.writeObject("inspection_forms", inspection_forms.value?.marshaller())
    }

    if (inspection_results_id.defined) {
      it.writeObject("inspection_results_id", inspection_results_id.value?.marshaller())
    }

    if (inspection_results_v2.defined) {
      it.writeObject("inspection_results_v2", inspection_results_v2.value?.marshaller())
    }

    if (inspection_template.defined) {
      it.writeObject("inspection_template", inspection_template.value?.marshaller())
    }

    if (inspection_template_id.defined) {
      it.writeObject("inspection_template_id", inspection_template_id.value?.marshaller())
    }

    // Uses the same Certificate_forms_bool_exp type as certificate_forms but is written under its
    // own key, so the two filters stay independent.
    if (licences_forms.defined) {
      it.writeObject("licences_forms", licences_forms.value?.marshaller())
    }

    if (name.defined) {
      it.writeObject("name", name.value?.marshaller())
    }

    if (remarks.defined) {
      it.writeObject("remarks", remarks.value?.marshaller())
    }

    // Takes a Jsonb comparison for the summary itself, while report_summary_text below takes a
    // String comparison.
    if (report_summary.defined) {
      it.writeObject("report_summary", report_summary.value?.marshaller())
    }

    if (report_summary_text.defined) {
      it.writeObject("report_summary_text", report_summary_text.value?.marshaller())
    }

    if (spare_parts_forms.defined) {
      it.writeObject("spare_parts_forms", spare_parts_forms.value?.marshaller())
    }

    if (type.defined) {
      it.writeObject("type", type.value?.marshaller())
    }

    if (updated_at_utc.defined) {
      it.writeObject("updated_at_utc", updated_at_utc.value?.marshaller())
    }

    if (updated_by.defined) {
      it.writeObject("updated_by", updated_by.value?.marshaller())
    }

    // vessel_id takes an Int comparison, unlike the Uuid comparisons used for id and the other
    // *_id properties.
    if (vessel_id.defined) {
      it.writeObject("vessel_id", vessel_id.value?.marshaller())
    }

    if (vessel_index.defined) {
      it.writeObject("vessel_index", vessel_index.value?.marshaller())
    }

    if (vessel_own_superintendent.defined) {
      it.writeObject("vessel_own_superintendent", vessel_own_superintendent.value?.marshaller())
    }

    // Last of the checks; a property added to the constructor but not given a matching block here
    // would never be sent.
    if (vir_inspection_approval_histories.defined) {
      it.writeObject("vir_inspection_approval_histories", vir_inspection_approval_histories.value?.marshaller())
    }
  }
}
