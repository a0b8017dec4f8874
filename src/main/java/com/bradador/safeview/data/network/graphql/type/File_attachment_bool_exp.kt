/*
 * Describes a filter over file attachment records as a tree of conditions and turns it into the
 * fields of a GraphQL input object. Each property holds one condition: a comparison on a column, a
 * filter on a related record, or a nested filter of this same type under _and, _or or _not. The
 * marshaller writes only the properties marked defined, recursing into nested filters through
 * their own marshallers.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a filter built with only file_name set writes just
 * the file_name key and omits the other eleven.
 */
data class File_attachment_bool_exp(
  val _and: Input<List<File_attachment_bool_exp>> = Input.absent(),
  val _not: Input<File_attachment_bool_exp> = Input.absent(),
  val _or: Input<List<File_attachment_bool_exp>> = Input.absent(),
  val audit_inspection_id: Input<Uuid_comparison_exp> = Input.absent(),
  val category_id: Input<Int_comparison_exp> = Input.absent(),
  val created_at: Input<Timestamptz_comparison_exp> = Input.absent(),
  val file_attachment_category: Input<File_attachment_category_bool_exp> = Input.absent(),
  val file_name: Input<String_comparison_exp> = Input.absent(),
  val id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspection: Input<Inspections_bool_exp> = Input.absent(),
  val inspection_id: Input<Uuid_comparison_exp> = Input.absent(),
  val inspections_v2: Input<Inspections_v2_bool_exp> = Input.absent()
) : InputType {
  /**
   * Keys are written in declaration order, and a property whose Input is defined but holds a null
   * value is still written, with null passed to the writer.
   */
  override fun marshaller(): InputFieldMarshaller = object:InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (_and.defined) {
          // A null list reaches writeList as a null ListWriter. Otherwise each element is written
          // as an object through its own marshaller, which is how nested _and groups recurse to
          // any depth.
          writer.writeList("_and", _and.value?.let { `$value` ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                for (`$item` in `$value`) {
                  listItemWriter.writeObject(`$item`?.marshaller())
                }
              }
            }
          })
        }
        if (_not.defined) {
          // Unlike _and and _or, _not takes a single nested filter rather than a list.
          writer.writeObject("_not", _not.value?.marshaller())
        }
        if (_or.defined) {
          writer.writeList("_or", _or.value?.let { `$value` ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                for (`$item` in `$value`) {
                  listItemWriter.writeObject(`$item`?.marshaller())
                }
              }
            }
          })
        }
        if (audit_inspection_id.defined) {
          writer.writeObject("audit_inspection_id", audit_inspection_id.value?.marshaller())
        }
        if (category_id.defined) {
          writer.writeObject("category_id", category_id.value?.marshaller())
        }
        if (created_at.defined) {
          writer.writeObject("created_at", created_at.value?.marshaller())
        }
        // This property, inspection and inspections_v2 hold filters on related records, so their
        // contents are written by those types' own marshallers.
        if (file_attachment_category.defined) {
          writer.writeObject("file_attachment_category",
              file_attachment_category.value?.marshaller())
        }
        if (file_name.defined) {
          writer.writeObject("file_name", file_name.value?.marshaller())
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
        if (inspections_v2.defined) {
          writer.writeObject("inspections_v2", inspections_v2.value?.marshaller())
        }
      }
    }
}
