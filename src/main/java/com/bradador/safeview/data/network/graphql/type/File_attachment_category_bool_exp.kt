/*
 * Builds a nested GraphQL boolean filter for file attachment categories and serializes it through
 * the Apollo input marshaller. Each field is wrapped in Input, so an absent field is left out of
 * the output while a defined null is still written. The _and, _or and _not fields nest more
 * filters of this same type. The other three fields delegate to the marshallers of their own
 * comparison or filter types.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class File_attachment_category_bool_exp(
        val _and: Input<List<File_attachment_category_bool_exp?>?> = Input.absent(),
        val _not: Input<File_attachment_category_bool_exp?> = Input.absent(),
        val _or: Input<List<File_attachment_category_bool_exp?>?> = Input.absent(),
        val file_attachments: Input<File_attachment_bool_exp?> = Input.absent(),
        val id: Input<Int_comparison_exp?> = Input.absent(),
        val name: Input<String_comparison_exp?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (_and.defined) {
            // If the list itself is null, the let yields null and the field is written as null.
            // Null items inside a list are written as null objects.
            writer.writeList("_and", _and.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
                }
            })
        }
        if (_not.defined) {
            writer.writeObject("_not", _not.value?.marshaller())
        }
        if (_or.defined) {
            writer.writeList("_or", _or.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
                }
            })
        }
        // The nested attachment filter supplies its own marshaller, so that filter's fields go
        // inside this object.
        if (file_attachments.defined) {
            writer.writeObject("file_attachments", file_attachments.value?.marshaller())
        }
        if (id.defined) {
            writer.writeObject("id", id.value?.marshaller())
        }
        if (name.defined) {
            writer.writeObject("name", name.value?.marshaller())
        }
    }
}
