/*
 * Carries one group of non-conformity images as a GraphQL input object, nested in the
 * non_conformity_images list of NonConformityInput and holding its own list of
 * PhotoAttachmentsAuditInput.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class NonConformityImagesInput(
  val attachments: Input<List<PhotoAttachmentsAuditInput>> = Input.absent(),
  val category: String,
  val category_: String,
  val name: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (attachments.defined) {
      // List items are non-null, so each attachment marshals itself directly.
      writer.writeList("attachments", attachments.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    // category and category_ are both required and always written, as two separate keys.
    writer.writeString("category", category)
    writer.writeString("category_", category_)
    if (name.defined) {
      writer.writeString("name", name.value)
    }
  }
}
