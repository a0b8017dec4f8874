/*
 * Immediate cause queries: read all, insert or replace one row, and delete one by id.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ImmediateCauseQueries : Transacter {
  fun findAll(): Query<ImmediateCauseDbo>

  fun insertOrReplace(ImmediateCauseDbo: ImmediateCauseDbo)

  fun delete(id: String)
}
