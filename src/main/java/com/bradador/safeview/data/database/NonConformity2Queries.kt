/*
 * Declares the reads and writes for non-conformity rows. A full row is inserted, its editable
 * fields are updated by id, and rows are deleted one at a time or by section. Rows are read by id,
 * by section, or by inspection. Reads return SQLDelight Query objects, so callers can run them
 * once or observe them for changes.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

interface NonConformity2Queries : Transacter {
  fun insert(NonConformityDbo: NonConformityDbo)

  /**
   * Takes every editable field, all of them nullable except last_update_date. The row id comes
   * last.
   */
  fun update(action: String?, remarks: String?, name: String?, due_date: LocalDate?, immediate_cause: List<ImmediateCause>?, immediate_cause_remarks: String?, root_cause: List<RootCause>?, root_cause_remarks: String?, measures_to_prevent: List<Measure>?, measures_to_prevent_due_date: LocalDate?, measures_to_prevent_remarks: String?, last_update_date: Instant, id: String)

  fun delete(id: String)

  fun deleteBySectionId(sectionId: String)

  fun findById(id: String): Query<NonConformityDbo>

  fun findBySectionId(sectionId: String): Query<NonConformityDbo>

  fun findCustomByInspectionId(inspectionId: String): Query<NonConformityDbo>

  fun findSectionNonConformityByInspectionId(inspectionId: String): Query<NonConformityDbo>

  /**
   * Accepts a nullable section id and returns only the section name as a String, not a full row.
   */
  fun findSectionNameBySectionId(sectionId: String?): Query<String>
}
