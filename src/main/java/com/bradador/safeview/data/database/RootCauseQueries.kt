/*
 * Lists all root-cause rows, inserts or replaces a single row, and deletes a row by its id.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface RootCauseQueries : Transacter {
  fun findAll(): Query<RootCauseDbo>

  fun insertOrReplace(RootCauseDbo: RootCauseDbo)

  fun delete(id: String)
}
