/*
 * Upserts a single section template and deletes every section template that belongs to one
 * inspection template.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SectionTemplateQueries : Transacter {
  fun upsert(SectionTemplateDbo: SectionTemplateDbo)

  fun deleteByInspectionTemplateId(inspectionTemplateId: String)
}
