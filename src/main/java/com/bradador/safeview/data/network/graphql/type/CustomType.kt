package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.ScalarType

/**
 * The schema's custom scalars that the app writes or reads, each with the Kotlin type it maps to.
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

  JSONB {
    override fun typeName(): String = "jsonb"

    override fun className(): String = "kotlin.String"
  },

  TIMESTAMP {
    override fun typeName(): String = "timestamp"

    override fun className(): String = "kotlin.String"
  },

  TIMESTAMPTZ {
    override fun typeName(): String = "timestamptz"

    override fun className(): String = "kotlin.String"
  },

  UUID {
    override fun typeName(): String = "uuid"

    override fun className(): String = "kotlin.String"
  }
}
