/*
 * Builds a nested filter expression for a GraphQL request and serializes it through Apollo's
 * InputFieldMarshaller. Every field defaults to Input.absent(), and the marshaller writes a key
 * only when that Input is defined, so unset fields are left out of the output. _and, _or and _not
 * hold expressions of this same type, which marshal themselves recursively; the other fields hand
 * off to their own types' marshallers.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public data class Inspection_vir_bool_exp(
  public val _and: Input<List<Inspection_vir_bool_exp?>?> = Input.absent(),
  public val _not: Input<Inspection_vir_bool_exp> = Input.absent(),
  public val _or: Input<List<Inspection_vir_bool_exp?>?> = Input.absent(),
  public val id: Input<Uuid_comparison_exp> = Input.absent(),
  public val inspection: Input<Inspections_bool_exp> = Input.absent(),
  public val inspection_id: Input<Uuid_comparison_exp> = Input.absent(),
  public val status: Input<Statuses_enum_enum_comparison_exp> = Input.absent(),
  public val statuses_enum: Input<Statuses_enum_bool_exp> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (_and.defined) {
      // A defined but null list passes null instead of a ListWriter; otherwise elements are
      // written in list order, with null elements passed as null objects.
      writer.writeList("_and", _and.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
              listItemWriter.writeObject(item?.marshaller())
            }
          }
        })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
              listItemWriter.writeObject(item?.marshaller())
            }
          }
        })
    }
    // A field that is defined but holds null still writes its key, passing null to writeObject,
    // whereas an absent field writes nothing at all.
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (inspection.defined) {
      writer.writeObject("inspection", inspection.value?.marshaller())
    }
    if (inspection_id.defined) {
      writer.writeObject("inspection_id", inspection_id.value?.marshaller())
    }
    if (status.defined) {
      writer.writeObject("status", status.value?.marshaller())
    }
    if (statuses_enum.defined) {
      writer.writeObject("statuses_enum", statuses_enum.value?.marshaller())
    }
  }
}
