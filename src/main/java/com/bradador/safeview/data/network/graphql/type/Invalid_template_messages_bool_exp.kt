/*
 * Serialises a filter expression for invalid template messages into an Apollo GraphQL input
 * object. Each field is wrapped in Input, and the marshaller writes a field only when it is
 * defined: absent fields are left out, while fields defined as null are passed to the writer as
 * null. The _and, _or and _not fields nest expressions of this same type, so writing one recurses
 * through their marshallers.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Invalid_template_messages_bool_exp(
  val _and: Input<List<Invalid_template_messages_bool_exp>?> = Input.absent(),
  val _not: Input<Invalid_template_messages_bool_exp?> = Input.absent(),
  val _or: Input<List<Invalid_template_messages_bool_exp>?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val inspection_template: Input<Inspection_templates_bool_exp?> = Input.absent(),
  val messages: Input<String_comparison_exp?> = Input.absent(),
  val template_id: Input<Uuid_comparison_exp?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let{ list ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            // Items are written in list order, and an empty list writes an empty array rather than
            // omitting the field.
            list.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        }
      })
    }
    // Unlike _and and _or, _not holds one nested expression, not a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let{ list ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            list.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        }
      })
    }
    // Comparison and relation filters hand off to their own marshallers to write their operator
    // objects.
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection_template.defined) {
      writer.writeObject("inspection_template", inspection_template.value?.marshaller())
    }
    if (messages.defined) {
      writer.writeObject("messages", messages.value?.marshaller())
    }
    if (template_id.defined) {
      writer.writeObject("template_id", template_id.value?.marshaller())
    }
  }
}
