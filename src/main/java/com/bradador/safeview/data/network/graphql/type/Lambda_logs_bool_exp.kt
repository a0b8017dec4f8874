/*
 * Builds a filter expression for lambda log records and serializes it as a GraphQL input variable.
 * Each constructor field is wrapped in Input. The marshaller writes the fields in a fixed order
 * and writes only the ones marked defined. The _and, _or and _not fields hold more expressions of
 * the same type, so a filter tree is written recursively through their own marshallers.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a value built with no arguments writes no fields at
 * all.
 */
data class Lambda_logs_bool_exp(
  val _and: Input<List<Lambda_logs_bool_exp?>?> = Input.absent(),
  val _not: Input<Lambda_logs_bool_exp?> = Input.absent(),
  val _or: Input<List<Lambda_logs_bool_exp?>?> = Input.absent(),
  val data: Input<Timestamp_comparison_exp?> = Input.absent(),
  val id: Input<Uuid_comparison_exp?> = Input.absent(),
  val lambda_name: Input<Log_lambda_name_enum_enum_comparison_exp?> = Input.absent(),
  val log_enum: Input<Log_enum_bool_exp?> = Input.absent(),
  val log_lambda_name_enum: Input<Log_lambda_name_enum_bool_exp?> = Input.absent(),
  val message: Input<String_comparison_exp?> = Input.absent(),
  val type: Input<Log_enum_enum_comparison_exp?> = Input.absent()
) : InputType {

  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The defined check separates an omitted field from an explicit null: an absent Input
        // writes nothing, while a defined Input holding null still reaches the writer with a null
        // list.
        if (_and.defined) {
          // For a non-null list, each element is written as a nested object through its own
          // marshaller, and a null element is written as a null object rather than skipped.
          writer.writeList("_and", _and.value?.let { object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                      for (item in it) {
                        listItemWriter.writeObject(item?.marshaller())
                      }
                    }
                  }
                })
        }
        if (_not.defined) {
          // Negation recurses into the inner expression's marshaller.
          writer.writeObject("_not", _not.value?.marshaller())
        }
        if (_or.defined) {
          writer.writeList("_or", _or.value?.let { object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                      for (item in it) {
                        listItemWriter.writeObject(item?.marshaller())
                      }
                    }
                  }
                })
        }
        // The remaining fields follow the same defined-then-write pattern and delegate to their
        // comparison types' marshallers.
        if (data.defined) {
          writer.writeObject("data", data.value?.marshaller())
        }
        if (id.defined) {
          writer.writeObject("id", id.value?.marshaller())
        }
        if (lambda_name.defined) {
          writer.writeObject("lambda_name", lambda_name.value?.marshaller())
        }
        if (log_enum.defined) {
          writer.writeObject("log_enum", log_enum.value?.marshaller())
        }
        if (log_lambda_name_enum.defined) {
          writer.writeObject("log_lambda_name_enum", log_lambda_name_enum.value?.marshaller())
        }
        if (message.defined) {
          writer.writeObject("message", message.value?.marshaller())
        }
        if (type.defined) {
          writer.writeObject("type", type.value?.marshaller())
        }
      }
    }
  }
}
