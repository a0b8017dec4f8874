package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Boolean expression to compare columns of type "String". Only the operators the app sends are
 * declared.
 */
data class String_comparison_exp(
  val _eq: Input<String> = Input.absent(),
  val _neq: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_eq.defined) {
      writer.writeString("_eq", _eq.value)
    }
    if (_neq.defined) {
      writer.writeString("_neq", _neq.value)
    }
  }
}
