/*
 * Declares the stored inspection template operations: list all, look one up by id, upsert a whole
 * row, and delete by id. Each read returns a SQLDelight Query that can be run once or observed.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface InspectionsTemplateQueries : Transacter {
  fun findAll(): Query<InspectionTemplateDbo>

  fun findById(id: String): Query<InspectionTemplateDbo>

  fun upsert(InspectionTemplateDbo: InspectionTemplateDbo)

  fun deleteById(id: String)
}
