/*
 * Adds a measure name unless it is already present, deletes one by name, and lists every name as a
 * plain String.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface MeasureQueries : Transacter {
  fun delete(name: String)

  fun insertOrIgnore(measureDbo: MeasureDbo)

  fun findAll(): Query<String>
}
