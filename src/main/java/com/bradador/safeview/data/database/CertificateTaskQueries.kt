/*
 * Certificate task queries, written per whole row or per task.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.LocalDate

interface CertificateTaskQueries : Transacter {
  fun insertOrUpdate(CertificateTaskDbo: CertificateTaskDbo)

  /**
   * Takes every answer field plus task_id as the key, so a caller passes the full set of values,
   * not only the one that changed.
   */
  fun updateCertificateTask(original_on_board: Boolean?, electronic_copy_on_board: Boolean?, not_applicable: Boolean, date_of_issue: LocalDate?, date_of_expiry: LocalDate?, next_annual_duedate: LocalDate?, next_intermediate_duedate: LocalDate?, next_renewal_duedate: LocalDate?, task_id: String)
}
