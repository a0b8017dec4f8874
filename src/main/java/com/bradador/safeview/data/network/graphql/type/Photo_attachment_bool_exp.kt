/*
 * Describes a filter on photo attachment records, sent as a GraphQL input variable through Apollo.
 * Each property wraps a nested filter in Input and defaults to absent. The marshaller goes through
 * the properties in declaration order and writes only those that are defined. Absent fields are
 * left out of the request, while fields set to a null value are written as null. The _and, _or and
 * _not fields hold instances of this same type, so filters nest, and each nested instance writes
 * itself through its own marshaller.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Building it with only is_uploaded given, as Photo_attachment_bool_exp(is_uploaded =
 * Input.optional(x)), writes a single is_uploaded key and nothing else.
 */
data class Photo_attachment_bool_exp(
  val _and: Input<List<Photo_attachment_bool_exp>> = Input.absent(),
  val _not: Input<Photo_attachment_bool_exp> = Input.absent(),
  val _or: Input<List<Photo_attachment_bool_exp>> = Input.absent(),
  val defect: Input<Defects_bool_exp> = Input.absent(),
  val defect_id: Input<Uuid_comparison_exp> = Input.absent(),
  val description: Input<String_comparison_exp> = Input.absent(),
  val extension: Input<String_comparison_exp> = Input.absent(),
  val id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspection_task: Input<Inspection_tasks_bool_exp> = Input.absent(),
  val inspection_task_id: Input<Uuid_comparison_exp> = Input.absent(),
  val is_delete: Input<Boolean_comparison_exp> = Input.absent(),
  val is_uploaded: Input<Boolean_comparison_exp> = Input.absent(),
  val non_conformity_image: Input<Non_conformity_images_bool_exp> = Input.absent(),
  val non_conformity_image_id: Input<Uuid_comparison_exp> = Input.absent(),
  val remote_uri: Input<String_comparison_exp> = Input.absent(),
  val task: Input<Tasks_bool_exp> = Input.absent(),
  val task_id: Input<Uuid_comparison_exp> = Input.absent(),
) : InputType {
  /**
   * The marshaller reads no shared state, so repeated calls on the same instance write the same
   * fields.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // A defined _and whose value is null makes let return null, so null is passed to writeList
      // in place of a ListWriter. Otherwise the elements are written in list order, each as an
      // object.
      writer.writeList("_and", _and.value?.let { value ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            value.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      // This works the same way as _and, including when the list is null.
      writer.writeList("_or", _or.value?.let { value ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            value.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }
      })
    }
    // Relation fields such as defect nest another bool_exp, while the *_id fields use a Uuid
    // comparison expression.
    if (defect.defined) {
      writer.writeObject("defect", defect.value?.marshaller())
    }
    if (defect_id.defined) {
      writer.writeObject("defect_id", defect_id.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (extension.defined) {
      writer.writeObject("extension", extension.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection_task.defined) {
      writer.writeObject("inspection_task", inspection_task.value?.marshaller())
    }
    if (inspection_task_id.defined) {
      writer.writeObject("inspection_task_id", inspection_task_id.value?.marshaller())
    }
    if (is_delete.defined) {
      writer.writeObject("is_delete", is_delete.value?.marshaller())
    }
    if (is_uploaded.defined) {
      writer.writeObject("is_uploaded", is_uploaded.value?.marshaller())
    }
    if (non_conformity_image.defined) {
      writer.writeObject("non_conformity_image", non_conformity_image.value?.marshaller())
    }
    if (non_conformity_image_id.defined) {
      writer.writeObject("non_conformity_image_id", non_conformity_image_id.value?.marshaller())
    }
    if (remote_uri.defined) {
      writer.writeObject("remote_uri", remote_uri.value?.marshaller())
    }
    if (task.defined) {
      writer.writeObject("task", task.value?.marshaller())
    }
    // This is the last write, so the written keys end in the same order as the constructor
    // parameters.
    if (task_id.defined) {
      writer.writeObject("task_id", task_id.value?.marshaller())
    }
  }
}
