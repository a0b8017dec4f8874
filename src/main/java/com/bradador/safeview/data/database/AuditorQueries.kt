/*
 * Auditor table queries: insert or replace one row, and read all rows.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface AuditorQueries : Transacter {
  fun insertOrReplace(AuditorDbo: AuditorDbo)

  fun findAll(): Query<AuditorDbo>
}
