/*
 * Lists all QHSE code rows, inserts or replaces a single row, and deletes a row by its code.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface QhseCodeQueries : Transacter {
  fun findAll(): Query<QhseCodeDbo>

  fun insertOrReplace(QhseCodeDbo: QhseCodeDbo)

  fun delete(code: String)
}
