/*
 * Serializes a form and its ordered sections as a GraphQL input object. Only displayable_form_id
 * is optional and is skipped when absent. Every other field is always written, and both ids use
 * the UUID custom scalar.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class FormInput(
        val displayable_form_id: Input<String> = Input.absent(),
        val form_template_id: String,
        val id: String,
        val name: String,
        val order_id: Int,
    val sections: List<SectionsInput>,
        val type: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (displayable_form_id.defined) {
            writer.writeCustom("displayable_form_id", CustomType.UUID, displayable_form_id.value)
        }
        writer.writeString("form_template_id", form_template_id)
        writer.writeCustom("id", CustomType.UUID, id)
        writer.writeString("name", name)
        writer.writeInt("order_id", order_id)
        // Each section writes itself through its own marshaller, in list order. An empty list
        // still writes the field.
        writer.writeList("sections") { listItemWriter ->
            sections.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
        }
        writer.writeString("type", type)
    }
}
