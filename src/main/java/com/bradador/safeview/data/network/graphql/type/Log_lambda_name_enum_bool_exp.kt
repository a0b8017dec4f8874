/*
 * Carries a filter on log_lambda_name_enum rows for GraphQL variables; calling marshaller on the
 * root of a tree of these objects writes every child through the child's own marshaller.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter on log_lambda_name_enum rows. Only the logical operators are declared: the app filters on no column of
 * this table.
 */
data class Log_lambda_name_enum_bool_exp(
  val _and: Input<List<Log_lambda_name_enum_bool_exp?>?> = Input.absent(),
  val _not: Input<Log_lambda_name_enum_bool_exp?> = Input.absent(),
  val _or: Input<List<Log_lambda_name_enum_bool_exp?>?> = Input.absent()
) : InputType {
  /**
   * Keys come out in the order _and, _not, _or, each only if its Input is defined, so
   * Input.absent() omits the key and a defined null passes null to the writer.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { value ->
                  listItemWriter.writeObject(value?.marshaller())
              }
          }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      // An empty list still writes the key with an empty array; for example _or = listOf(a, b)
      // writes two objects, each marshalled by its own filter.
      writer.writeList("_or", _or.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { value ->
                  listItemWriter.writeObject(value?.marshaller())
              }
          }
      })
    }
  }
}
