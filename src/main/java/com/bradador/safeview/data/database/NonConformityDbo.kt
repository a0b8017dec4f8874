/*
 * Models one non-conformity row. Only id and last_update_date are required; every other column may
 * be null, including the inspection and section links. Cause, root cause and measure columns hold
 * lists of dictionary values. The nested Adapter supplies the converters that turn each
 * non-primitive column into text.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

data class NonConformityDbo(
  val id: String,
  val inspection_id: String?,
  val section_id: String?,
  val name: String?,
  val last_update_date: Instant,
  val action: String?,
  val remarks: String?,
  val due_date: LocalDate?,
  val immediate_cause: List<ImmediateCause>?,
  val immediate_cause_remarks: String?,
  val root_cause: List<RootCause>?,
  val root_cause_remarks: String?,
  val measures_to_prevent: List<Measure>?,
  val measures_to_prevent_remarks: String?,
  val measures_to_prevent_due_date: LocalDate?
) {
  /**
   * Prints each field on its own line. trimMargin strips everything up to each '|', so the output
   * starts flush left whatever the source indentation.
   */
  override fun toString(): String = """
  |NonConformityDbo [
  |  id: $id
  |  inspection_id: $inspection_id
  |  section_id: $section_id
  |  name: $name
  |  last_update_date: $last_update_date
  |  action: $action
  |  remarks: $remarks
  |  due_date: $due_date
  |  immediate_cause: $immediate_cause
  |  immediate_cause_remarks: $immediate_cause_remarks
  |  root_cause: $root_cause
  |  root_cause_remarks: $root_cause_remarks
  |  measures_to_prevent: $measures_to_prevent
  |  measures_to_prevent_remarks: $measures_to_prevent_remarks
  |  measures_to_prevent_due_date: $measures_to_prevent_due_date
  |]
  """.trimMargin()

  /**
   * Supplies six converters, one per non-primitive column, each mapping to String: one Instant
   * (last_update_date), two LocalDate (due_date and measures_to_prevent_due_date), and three lists
   * (immediate causes, root causes and measures).
   */
  class Adapter(
    val last_update_dateAdapter: ColumnAdapter<Instant, String>,
    val due_dateAdapter: ColumnAdapter<LocalDate, String>,
    val immediate_causeAdapter: ColumnAdapter<List<ImmediateCause>, String>,
    val root_causeAdapter: ColumnAdapter<List<RootCause>, String>,
    val measures_to_preventAdapter: ColumnAdapter<List<Measure>, String>,
    val measures_to_prevent_due_dateAdapter: ColumnAdapter<LocalDate, String>
  )
}
