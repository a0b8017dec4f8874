/*
 * Describes one photo attachment as a GraphQL input object, used in the attachment lists of
 * TaskInput and NonConformityImagesInput.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PhotoAttachmentsAuditInput(
  val description: Input<String> = Input.absent(),
  val id: String,
  val is_deleted: Boolean
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    // id goes out as a UUID scalar, and is_deleted is always written, false included.
    writer.writeCustom("id", CustomType.UUID, id)
    writer.writeBoolean("is_deleted", is_deleted)
  }
}
