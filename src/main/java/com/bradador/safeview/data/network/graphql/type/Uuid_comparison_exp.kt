package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Boolean expression to compare columns of type "uuid". Only the operators the app sends are
 * declared.
 */
data class Uuid_comparison_exp(
  val _eq: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_eq.defined) {
      writer.writeCustom("_eq", CustomType.UUID, _eq.value)
    }
  }
}
