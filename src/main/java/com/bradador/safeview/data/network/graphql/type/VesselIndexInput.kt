/*
 * Carries a vessel as a GraphQL input object, with an Int id, name and vesselType always written.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class VesselIndexInput(
  val id: Int,
  val name: String,
  val techgroup: Input<String> = Input.absent(),
  val vesselType: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeString("name", name)
    // techgroup is the only optional key: it is omitted when absent and sent as null when defined
    // as null.
    if (techgroup.defined) {
      writer.writeString("techgroup", techgroup.value)
    }
    writer.writeString("vesselType", vesselType)
  }
}
