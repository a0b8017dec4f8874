/*
 * Describes a filter on category records as a set of optional conditions and turns it into GraphQL
 * input fields. Each property is an Apollo Input, and every condition starts absent. The
 * marshaller checks each condition in turn and writes only the ones that are defined. _and, _or
 * and _not hold nested expressions of this same type, so one filter can build a tree of
 * conditions.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Defect_category_enum_bool_exp(
  val _and: Input<List<Defect_category_enum_bool_exp>> = Input.absent(),
  val _not: Input<Defect_category_enum_bool_exp> = Input.absent(),
  val _or: Input<List<Defect_category_enum_bool_exp>> = Input.absent(),
  val defects: Input<Defects_bool_exp> = Input.absent(),
  val non_conformities: Input<Non_conformity_bool_exp> = Input.absent(),
  val non_conformity_images: Input<Non_conformity_images_bool_exp> = Input.absent(),
  val value: Input<String_comparison_exp> = Input.absent()
) : InputType {
  /**
   * A field set explicitly to null is still defined, so it is written as null; an absent field is
   * left out of the request.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      // Each item in the list is written through its own marshaller. If _and is defined but holds
      // null, writeList receives null.
      writer.writeList("_and", _and.value?.let { __value ->
        InputFieldWriter.ListWriter { listItemWriter ->
         __value.forEach { __item -> 
          listItemWriter.writeObject(__item?.marshaller())
         }
        }
      })
    }
    // The _not condition holds one nested expression, which writes its own fields through its
    // marshaller.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { __value ->
        InputFieldWriter.ListWriter { listItemWriter ->
         __value.forEach { __item -> 
          listItemWriter.writeObject(__item?.marshaller())
         }
        }
      })
    }
    if (defects.defined) {
      writer.writeObject("defects", defects.value?.marshaller())
    }
    if (non_conformities.defined) {
      writer.writeObject("non_conformities", non_conformities.value?.marshaller())
    }
    if (non_conformity_images.defined) {
      writer.writeObject("non_conformity_images", non_conformity_images.value?.marshaller())
    }
    if (value.defined) {
      writer.writeObject("value", value.value?.marshaller())
    }
  }
}
