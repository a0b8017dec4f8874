package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.ScalarType

/**
 * The schema's custom scalars that the app writes, each with the Kotlin type it maps to.
 */
enum class CustomType : ScalarType {
  DATE {
    override fun typeName(): String = "date"

    override fun className(): String = "kotlin.Any"
  },

  FLOAT8 {
    override fun typeName(): String = "float8"

    override fun className(): String = "kotlin.Any"
  },

  UUID {
    override fun typeName(): String = "uuid"

    override fun className(): String = "kotlin.String"
  }
}
