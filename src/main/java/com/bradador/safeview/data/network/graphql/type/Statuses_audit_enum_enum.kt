package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * values of the enum type "statuses_audit_enum"
 */
enum class Statuses_audit_enum_enum(
  override val rawValue: String
) : EnumValue {
  COMPLETED("COMPLETED"),

  IN_PROGRESS("IN_PROGRESS"),

  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Raw values that match no constant map to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): Statuses_audit_enum_enum = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
