/*
 * Holds an optional filter over inspection API events and writes it as GraphQL input through
 * Apollo's marshaller. Each property is an Input that is absent by default, and marshal checks
 * defined on each one in turn, writing only those that were set. Nested filters, including the
 * _and, _or and _not combinators that refer back to this same type, write themselves through their
 * own marshaller, so a tree of expressions is serialized recursively.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to filter inspection API events.
 */
data class Inspection_api_event_bool_exp(
  val _and: Input<List<Inspection_api_event_bool_exp?>> = Input.absent(),
  val _not: Input<Inspection_api_event_bool_exp> = Input.absent(),
  val _or: Input<List<Inspection_api_event_bool_exp?>> = Input.absent(),
  val audit_inspection_id: Input<Uuid_comparison_exp> = Input.absent(),
  val audit_task_id: Input<Uuid_comparison_exp> = Input.absent(),
  val event_type: Input<Int_comparison_exp> = Input.absent(),
  val id: Input<Int_comparison_exp> = Input.absent(),
  val inspection: Input<Inspections_bool_exp> = Input.absent(),
  val inspection_id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspection_task: Input<Inspection_tasks_bool_exp> = Input.absent(),
  val inspection_task_id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspections_v2: Input<Inspections_v2_bool_exp> = Input.absent(),
  val task: Input<Tasks_bool_exp> = Input.absent()
) : InputType {
  /**
   * Each call returns a new marshaller that reads the data class's read-only properties, writing
   * fields in the fixed order below.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // defined separates an absent input from one explicitly set to null: a defined null still
      // writes the key with a null list or object, while an absent one writes nothing.
      if (_and.defined) {
        writer.writeList("_and", _and.value?.let { list ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              list.forEach {
                // Null entries are passed on as null objects rather than skipped, so a list of
                // three items with one null still writes three entries.
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          }
        })
      }
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { list ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              list.forEach {
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          }
        })
      }
      if (audit_inspection_id.defined) {
        writer.writeObject("audit_inspection_id", audit_inspection_id.value?.marshaller())
      }
      if (audit_task_id.defined) {
        writer.writeObject("audit_task_id", audit_task_id.value?.marshaller())
      }
      if (event_type.defined) {
        writer.writeObject("event_type", event_type.value?.marshaller())
      }
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (inspection.defined) {
        writer.writeObject("inspection", inspection.value?.marshaller())
      }
      if (inspection_id.defined) {
        writer.writeObject("inspection_id", inspection_id.value?.marshaller())
      }
      if (inspection_task.defined) {
        writer.writeObject("inspection_task", inspection_task.value?.marshaller())
      }
      if (inspection_task_id.defined) {
        writer.writeObject("inspection_task_id", inspection_task_id.value?.marshaller())
      }
      if (inspections_v2.defined) {
        writer.writeObject("inspections_v2", inspections_v2.value?.marshaller())
      }
      // A new filter property has no effect on the request unless it also gets its own defined
      // check here.
      if (task.defined) {
        writer.writeObject("task", task.value?.marshaller())
      }
    }
  }
}
