/*
 * Builds a GraphQL filter expression over defects and turns it into request variables. Each
 * constructor property is an Input wrapper that starts absent. The marshaller from marshaller()
 * visits the properties in a fixed order and writes only those marked defined, so filters left
 * unset never appear in the payload. The _and, _or and _not properties nest further instances of
 * this class, while relation fields such as inspection or checklist_task hold other filter types
 * that supply their own marshallers.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Set several properties to combine conditions. Leaving a property at its default keeps it out of
 * the output altogether, which is different from sending null.
 */
data class Defects_bool_exp(
  val _and: Input<List<Defects_bool_exp?>> = Input.absent(),
  val _not: Input<Defects_bool_exp> = Input.absent(),
  val _or: Input<List<Defects_bool_exp?>> = Input.absent(),
  val action: Input<String_comparison_exp> = Input.absent(),
  val category: Input<Defect_category_enum_enum_comparison_exp> = Input.absent(),
  val checklist_task: Input<Checklist_tasks_bool_exp> = Input.absent(),
  val checklist_task_id: Input<Uuid_comparison_exp> = Input.absent(),
  val defect_category_enum: Input<Defect_category_enum_bool_exp> = Input.absent(),
  val department: Input<String_comparison_exp> = Input.absent(),
  val dueDate: Input<Date_comparison_exp> = Input.absent(),
  val evidence_required: Input<String_comparison_exp> = Input.absent(),
  val id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspection: Input<Inspections_bool_exp> = Input.absent(),
  val inspection_id: Input<Uuid_comparison_exp> = Input.absent(),
  val name: Input<String_comparison_exp> = Input.absent(),
  val other_department: Input<String_comparison_exp> = Input.absent(),
  val other_evidence: Input<String_comparison_exp> = Input.absent(),
  val photo_attachments: Input<Photo_attachment_bool_exp> = Input.absent(),
  val psc_code: Input<String_comparison_exp> = Input.absent(),
  val qhse_code: Input<String_comparison_exp> = Input.absent(),
  val rectified_prior_disembarking: Input<String_comparison_exp> = Input.absent(),
  val remarks: Input<String_comparison_exp> = Input.absent(),
  val source: Input<String_comparison_exp> = Input.absent(),
  val suggestive_corrective_action: Input<String_comparison_exp> = Input.absent()
) : InputType {
  // A new anonymous marshaller is made on each call and reads this instance's properties. Because
  // they are all vals, every marshaller built from one instance writes the same output.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The defined flag separates "not given" from "given as null". A defined Input holding null
      // still reaches the writer, and here it passes a null ListWriter.
      if (_and.defined) {
        // The let block runs only for a non-null list, so a defined but null _and passes null to
        // writeList rather than an empty list.
        writer.writeList("_and",_and.value?.let { list ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              for (item in list) {
                // Null entries keep their place and are written as null objects. Non-null entries
                // recurse into their own marshaller. For example, _and = listOf(a, null) writes
                // two items: a's defined fields, then null.
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
        })
      }
      // _not wraps a single expression instead of a list, and follows the same defined-or-null
      // rule.
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
      // This mirrors _and. Keys are written in property order, which has no effect on how the
      // conditions combine.
      if (_or.defined) {
        writer.writeList("_or",_or.value?.let { list ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              for (item in list) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
        })
      }
      // Each remaining field is written as one nested object. The key literal must match the
      // schema field name exactly, so renaming a property means keeping the string as it is.
      if (action.defined) {
        writer.writeObject("action", action.value?.marshaller())
      }
      if (category.defined) {
        writer.writeObject("category", category.value?.marshaller())
      }
      if (checklist_task.defined) {
        writer.writeObject("checklist_task", checklist_task.value?.marshaller())
      }
      if (checklist_task_id.defined) {
        writer.writeObject("checklist_task_id", checklist_task_id.value?.marshaller())
      }
      if (defect_category_enum.defined) {
        writer.writeObject("defect_category_enum", defect_category_enum.value?.marshaller())
      }
      if (department.defined) {
        writer.writeObject("department", department.value?.marshaller())
      }
      if (dueDate.defined) {
        writer.writeObject("dueDate", dueDate.value?.marshaller())
      }
      if (evidence_required.defined) {
        writer.writeObject("evidence_required", evidence_required.value?.marshaller())
      }
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      // These filter through a related record by handing off to that type's own marshaller.
      if (inspection.defined) {
        writer.writeObject("inspection", inspection.value?.marshaller())
      }
      if (inspection_id.defined) {
        writer.writeObject("inspection_id", inspection_id.value?.marshaller())
      }
      if (name.defined) {
        writer.writeObject("name", name.value?.marshaller())
      }
      if (other_department.defined) {
        writer.writeObject("other_department", other_department.value?.marshaller())
      }
      if (other_evidence.defined) {
        writer.writeObject("other_evidence", other_evidence.value?.marshaller())
      }
      if (photo_attachments.defined) {
        writer.writeObject("photo_attachments", photo_attachments.value?.marshaller())
      }
      if (psc_code.defined) {
        writer.writeObject("psc_code", psc_code.value?.marshaller())
      }
      if (qhse_code.defined) {
        writer.writeObject("qhse_code", qhse_code.value?.marshaller())
      }
      if (rectified_prior_disembarking.defined) {
        writer.writeObject("rectified_prior_disembarking", rectified_prior_disembarking.value?.marshaller())
      }
      if (remarks.defined) {
        writer.writeObject("remarks", remarks.value?.marshaller())
      }
      if (source.defined) {
        writer.writeObject("source", source.value?.marshaller())
      }
      if (suggestive_corrective_action.defined) {
        // A property added to the constructor is not serialized until a matching defined check is
        // added in this method.
        writer.writeObject("suggestive_corrective_action", suggestive_corrective_action.value?.marshaller())
      }
    }
  }
}
