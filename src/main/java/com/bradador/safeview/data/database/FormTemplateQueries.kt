/*
 * Form template queries. All of them except upsert are scoped to one inspection template id: list
 * the forms with their section templates, count them, or delete them.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface FormTemplateQueries : Transacter {
  fun findFormTemplatesWithSectionTemplates(inspectionTemplateId: String): Query<FindFormTemplatesWithSectionTemplates>

  fun upsert(FormTemplateDbo: FormTemplateDbo)

  fun countByInspectionTemplateId(inspectionTemplateId: String): Query<Long>

  fun deleteByInspectionTemplateId(inspectionTemplateId: String)
}
