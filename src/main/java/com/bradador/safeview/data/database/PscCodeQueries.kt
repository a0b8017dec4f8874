/*
 * Lists, inserts or replaces, and deletes PSC code rows. findDescriptionByCode returns the full
 * PscCodeDbo, not just the text.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PscCodeQueries : Transacter {
  fun findAll(): Query<PscCodeDbo>

  fun insertOrReplace(PscCodeDbo: PscCodeDbo)

  fun delete(code: String)

  fun findDescriptionByCode(code: String): Query<PscCodeDbo>
}
