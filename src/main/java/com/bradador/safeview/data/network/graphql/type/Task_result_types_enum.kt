/*
 * Lists the task result types of the server, each constant carrying the exact lowercase string the
 * server uses, plus UNKNOWN__ for strings the app has no constant for.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * values of the enum type "task_result_types"
 */
enum class Task_result_types_enum(
  override val rawValue: String
) : EnumValue {
  EITHER_YES_NO("either_yes_no"),

  NOT_APPLICABLE_EITHER("not_applicable_either"),

  NOT_APPLICABLE_SCORE("not_applicable_score"),

  RESULT_AUDITOR("result_auditor"),

  RESULT_BOOL("result_bool"),

  RESULT_DATE("result_date"),

  RESULT_DATETIME("result_datetime"),

  RESULT_DECIMAL("result_decimal"),

  RESULT_INTEGER("result_integer"),

  RESULT_PORT("result_port"),

  RESULT_SCORE("result_score"),

  RESULT_TEXT("result_text"),

  RESULT_VESSEL("result_vessel"),

  RESULT_VESSELCREW("result_vesselcrew"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches on rawValue, case-sensitively: "result_text" gives RESULT_TEXT, but "RESULT_TEXT" or
     * any new server value gives UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): Task_result_types_enum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
