/*
 * Writes certificate task rows through the SQL driver. insertOrUpdate replaces a whole row, and
 * updateCertificateTask rewrites the editable columns of rows whose task_id matches. Booleans are
 * bound as 1 or 0, with nullable ones bound as NULL, and dates are encoded by the
 * CertificateTaskDboAdapter converters held on the database. After either write, the two task
 * queries that read certificate data are notified so that their observers re-run. The class keeps
 * no listener lists of its own.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.CertificateTaskDbo
import com.bradador.safeview.data.database.CertificateTaskQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.LocalDate

internal class CertificateTaskQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CertificateTaskQueries {
  override fun insertOrUpdate(CertificateTaskDbo: CertificateTaskDbo) {
    // The ten values bind by position in table column order, because VALUES has no column list. A
    // new column therefore needs a new bind at the matching index and a larger parameter count.
    driver.execute(-441706692, """INSERT OR REPLACE INTO CertificateTaskDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
      bindString(1, CertificateTaskDbo.id)
      bindString(2, CertificateTaskDbo.task_id)
      // A null Boolean stays null through let and binds SQL NULL; otherwise true binds 1 and false
      // binds 0.
      bindLong(3, CertificateTaskDbo.original_on_board?.let { if (it) 1L else 0L })
      bindLong(4, CertificateTaskDbo.electronic_copy_on_board?.let { if (it) 1L else 0L })
      // Each date is encoded to a String by its own adapter only when present. An absent date
      // skips the adapter and binds NULL.
      bindString(5, CertificateTaskDbo.date_of_issue?.let { database.CertificateTaskDboAdapter.date_of_issueAdapter.encode(it) })
      bindString(6, CertificateTaskDbo.date_of_expiry?.let { database.CertificateTaskDboAdapter.date_of_expiryAdapter.encode(it) })
      bindString(7, CertificateTaskDbo.next_annual_duedate?.let { database.CertificateTaskDboAdapter.next_annual_duedateAdapter.encode(it) })
      bindString(8, CertificateTaskDbo.next_intermediate_duedate?.let { database.CertificateTaskDboAdapter.next_intermediate_duedateAdapter.encode(it) })
      bindString(9, CertificateTaskDbo.next_renewal_duedate?.let { database.CertificateTaskDboAdapter.next_renewal_duedateAdapter.encode(it) })
      // not_applicable is non-nullable, so it always binds either 1 or 0.
      bindLong(10, if (CertificateTaskDbo.not_applicable) 1L else 0L)
    }
    // The two task listener lists are joined and notified together. Inside a transaction,
    // SQLDelight delays the notification until commit; outside one, observers re-run at once.
    notifyQueries(-441706692) { database.tasksQueries.findCertificateTask +
          database.tasksQueries.findTaskWithCertificateTask }
  }

  override fun updateCertificateTask(original_on_board: Boolean?, electronic_copy_on_board: Boolean?, not_applicable: Boolean, date_of_issue: LocalDate?, date_of_expiry: LocalDate?, next_annual_duedate: LocalDate?, next_intermediate_duedate: LocalDate?, next_renewal_duedate: LocalDate?, task_id: String) {
    // Matches on task_id, not on the row id, so it updates every certificate row of that task. If
    // no row matches, nothing is written, but the listeners below are still notified.
    driver.execute(-2030728900, """
        |UPDATE CertificateTaskDbo SET original_on_board = ?, electronic_copy_on_board = ?, not_applicable = ?, date_of_issue = ?,
        |  date_of_expiry = ?, next_annual_duedate = ?, next_intermediate_duedate = ?, next_renewal_duedate = ?
        |WHERE task_id = ?
        """.trimMargin(), 9) {
      // Uses the same Boolean mapping as the insert: null binds NULL, true binds 1 and false binds
      // 0.
      bindLong(1, original_on_board?.let { if (it) 1L else 0L })
      bindLong(2, electronic_copy_on_board?.let { if (it) 1L else 0L })
      bindLong(3, if (not_applicable) 1L else 0L)
      bindString(4, date_of_issue?.let { database.CertificateTaskDboAdapter.date_of_issueAdapter.encode(it) })
      bindString(5, date_of_expiry?.let { database.CertificateTaskDboAdapter.date_of_expiryAdapter.encode(it) })
      bindString(6, next_annual_duedate?.let { database.CertificateTaskDboAdapter.next_annual_duedateAdapter.encode(it) })
      bindString(7, next_intermediate_duedate?.let { database.CertificateTaskDboAdapter.next_intermediate_duedateAdapter.encode(it) })
      bindString(8, next_renewal_duedate?.let { database.CertificateTaskDboAdapter.next_renewal_duedateAdapter.encode(it) })
      // task_id fills the WHERE placeholder, the ninth '?', which is why it is bound last after
      // the eight SET values.
      bindString(9, task_id)
    }
    // Notifies the same two task queries as insertOrUpdate, so both writes refresh the same
    // observers.
    notifyQueries(-2030728900) { database.tasksQueries.findCertificateTask +
          database.tasksQueries.findTaskWithCertificateTask }
  }
}
