/*
 * Carries a full inspection as one nested GraphQL input object. marshaller writes the required
 * header fields every time, writes optional Input fields only when defined, and recurses into
 * FormInput, DefectsInput, NonConformityInput and VesselIndexInput through their own marshallers.
 * The result is a JSON tree whose depth follows the nesting of forms and lists.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The whole inspection as the app sends it: header fields, forms with sections and tasks, and the
 * inspection-level defects and non-conformities.
 */
data class InspectionQMSInput(
  val created_at: Any,
  val created_by: String,
  val created_by_id: String,
  val defects: Input<List<DefectsInput>> = Input.absent(),
  val disembark_date: Input<Any> = Input.absent(),
  val disembark_place: Input<String> = Input.absent(),
  val disembark_port_id: Input<String> = Input.absent(),
  val embark_date: Input<Any> = Input.absent(),
  val embark_place: Input<String> = Input.absent(),
  val embark_port_id: Input<String> = Input.absent(),
  val form: List<FormInput>,
  val id: String,
  val inspection_type: String,
  val name: String,
  val non_conformities: Input<List<NonConformityInput>> = Input.absent(),
  val own_superintendent: Input<Boolean> = Input.absent(),
  val previous_id: Input<String> = Input.absent(),
  val template_id: String,
  val type: Input<String> = Input.absent(),
  val vessel: VesselIndexInput,
  val weighted_score: Input<Any> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("created_at", CustomType.DATE, created_at)
    writer.writeString("created_by", created_by)
    writer.writeString("created_by_id", created_by_id)
    // A defined null list is written as null; an empty list gives []. Entries are non-null, so
    // each one's marshaller is called directly.
    if (defects.defined) {
      writer.writeList("defects", defects.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    if (disembark_date.defined) {
      writer.writeCustom("disembark_date", CustomType.DATE, disembark_date.value)
    }
    if (disembark_place.defined) {
      writer.writeString("disembark_place", disembark_place.value)
    }
    if (disembark_port_id.defined) {
      writer.writeString("disembark_port_id", disembark_port_id.value)
    }
    if (embark_date.defined) {
      writer.writeCustom("embark_date", CustomType.DATE, embark_date.value)
    }
    if (embark_place.defined) {
      writer.writeString("embark_place", embark_place.value)
    }
    if (embark_port_id.defined) {
      writer.writeString("embark_port_id", embark_port_id.value)
    }
    // form is required, so it is always written; an empty list produces an empty JSON array rather
    // than omitting the field.
    writer.writeList("form") { listItemWriter ->
      form.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
    }
    writer.writeCustom("id", CustomType.UUID, id)
    writer.writeString("inspection_type", inspection_type)
    writer.writeString("name", name)
    if (non_conformities.defined) {
      writer.writeList("non_conformities", non_conformities.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    if (own_superintendent.defined) {
      writer.writeBoolean("own_superintendent", own_superintendent.value)
    }
    if (previous_id.defined) {
      writer.writeString("previous_id", previous_id.value)
    }
    writer.writeString("template_id", template_id)
    if (type.defined) {
      writer.writeString("type", type.value)
    }
    // vessel is required and non-null, so its nested object is always written.
    writer.writeObject("vessel", vessel.marshaller())
    if (weighted_score.defined) {
      // weighted_score is written as the float8 custom scalar, whose mapped class is kotlin.Any,
      // so its encoding depends on the client's float8 adapter.
      writer.writeCustom("weighted_score", CustomType.FLOAT8, weighted_score.value)
    }
  }
}
