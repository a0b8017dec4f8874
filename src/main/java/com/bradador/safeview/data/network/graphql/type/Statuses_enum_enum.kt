/*
 * Lists the status constants, each holding the raw string used in GraphQL; safeValueOf turns a
 * received string back into one.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class Statuses_enum_enum(
  override val rawValue: String
) : EnumValue {
  APPROVED("APPROVED"),
  DELETED("DELETED"),
  IN_PROGRESS("IN_PROGRESS"),
  PENDING_APPROVAL("PENDING_APPROVAL"),
  REJECTED("REJECTED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The match is exact and case-sensitive, so "approved" yields UNKNOWN__ rather than an
     * exception.
     */
    fun safeValueOf(rawValue: String): Statuses_enum_enum = values().find {
            it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
