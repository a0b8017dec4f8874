package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * values of the enum type "inspection_type_enum"
 */
enum class Inspection_type_enum_enum(
  override val rawValue: String
) : EnumValue {
  AUDIT("AUDIT"),

  VIR("VIR"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Inspection_type_enum_enum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
