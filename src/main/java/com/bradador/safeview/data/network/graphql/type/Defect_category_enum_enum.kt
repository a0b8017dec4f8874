/*
 * Maps raw category strings to constants, and rawValue holds the exact string matched.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class Defect_category_enum_enum(
  override val rawValue: String
) : EnumValue {
  DEFECT("Defect"),
  NONCONFORMITY("NonConformity"),
  OBSERVATION("Observation"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is case-sensitive, so "defect" yields UNKNOWN__ rather than DEFECT, and no
     * exception is thrown.
     */
    fun safeValueOf(rawValue: String): Defect_category_enum_enum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
