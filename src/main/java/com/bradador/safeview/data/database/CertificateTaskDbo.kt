/*
 * Row of the certificate task table, linked to its task by task_id. The five certificate dates are
 * LocalDate values in Kotlin but are stored as text in the database.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDate

data class CertificateTaskDbo(
  val id: String,
  val task_id: String,
  val original_on_board: Boolean?,
  val electronic_copy_on_board: Boolean?,
  val date_of_issue: LocalDate?,
  val date_of_expiry: LocalDate?,
  val next_annual_duedate: LocalDate?,
  val next_intermediate_duedate: LocalDate?,
  val next_renewal_duedate: LocalDate?,
  val not_applicable: Boolean
) {
  override fun toString(): String = """
  |CertificateTaskDbo [
  |  id: $id
  |  task_id: $task_id
  |  original_on_board: $original_on_board
  |  electronic_copy_on_board: $electronic_copy_on_board
  |  date_of_issue: $date_of_issue
  |  date_of_expiry: $date_of_expiry
  |  next_annual_duedate: $next_annual_duedate
  |  next_intermediate_duedate: $next_intermediate_duedate
  |  next_renewal_duedate: $next_renewal_duedate
  |  not_applicable: $not_applicable
  |]
  """.trimMargin()

  /**
   * Holds one text-to-date converter for each date column, and all of them must be supplied when
   * the database is built. DatabaseFactory passes the same ISO date adapter to all five, so a
   * stored value must be valid ISO date text or decoding fails.
   */
  class Adapter(
    val date_of_issueAdapter: ColumnAdapter<LocalDate, String>,
    val date_of_expiryAdapter: ColumnAdapter<LocalDate, String>,
    val next_annual_duedateAdapter: ColumnAdapter<LocalDate, String>,
    val next_intermediate_duedateAdapter: ColumnAdapter<LocalDate, String>,
    val next_renewal_duedateAdapter: ColumnAdapter<LocalDate, String>
  )
}
