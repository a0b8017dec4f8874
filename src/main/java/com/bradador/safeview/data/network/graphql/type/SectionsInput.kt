/*
 * Carries one section of an inspection as a GraphQL input object: its required tasks list is
 * marshalled through each TaskInput, and an optional NonConformityInput is nested when defined.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SectionsInput(
  val id: String,
  val non_conformity: Input<NonConformityInput> = Input.absent(),
  val order_id: Int,
  val section: String,
  val section_template_id: String,
  val section_type: String,
  val tasks: List<TaskInput>,
  val weighted_score: Input<Any> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("id", CustomType.UUID, id)
    if (non_conformity.defined) {
      writer.writeObject("non_conformity", non_conformity.value?.marshaller())
    }
    writer.writeInt("order_id", order_id)
    writer.writeString("section", section)
    writer.writeString("section_template_id", section_template_id)
    writer.writeString("section_type", section_type)
    // tasks has no Input wrapper, so the key is always written, and an empty list gives an empty
    // array.
    writer.writeList("tasks") { listItemWriter ->
      tasks.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
    }
    if (weighted_score.defined) {
      // weighted_score is typed Any and goes through the client's FLOAT8 scalar adapter.
      writer.writeCustom("weighted_score", CustomType.FLOAT8, weighted_score.value)
    }
  }
}
