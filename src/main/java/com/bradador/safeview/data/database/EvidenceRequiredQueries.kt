/*
 * Maintains the evidence-required name list; insertOrIgnore takes a whole row, while delete and
 * findAll use plain strings.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface EvidenceRequiredQueries : Transacter {
  fun delete(name: String)

  fun insertOrIgnore(evidenceRequiredDbo: EvidenceRequiredDbo)

  fun findAll(): Query<String>

}
