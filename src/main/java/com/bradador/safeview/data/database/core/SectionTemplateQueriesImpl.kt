/*
 * Writes section templates and has no reads of its own. Each write notifies the form template and
 * task template queries held by other classes, because those read this table.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.SectionTemplateDbo
import com.bradador.safeview.data.database.SectionTemplateQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SectionTemplateQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SectionTemplateQueries {
  override fun upsert(SectionTemplateDbo: SectionTemplateDbo) {
    // The VALUES list binds by the table's column order. When the id already exists, the four
    // other columns are overwritten.
    driver.execute(548885050, """
        |INSERT INTO SectionTemplateDbo VALUES (?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET form_template_id = excluded.form_template_id, section = excluded.section, section_type = excluded.section_type, order_id = excluded.order_id
        """.trimMargin(), 5) {
      bindString(1, SectionTemplateDbo.id)
      bindString(2, SectionTemplateDbo.form_template_id)
      bindString(3, SectionTemplateDbo.section)
      bindString(4, SectionTemplateDbo.section_type)
      // order_id is an Int, widened to Long for binding.
      bindLong(5, SectionTemplateDbo.order_id.toLong())
    }
    notifyQueries(548885050) { database.formTemplateQueries.findFormTemplatesWithSectionTemplates +
          database.taskTemplateQueries.findBySectionId }
  }

  override fun deleteByInspectionTemplateId(inspectionTemplateId: String) {
    // Deletes the section templates of every form template that belongs to the given inspection
    // template. If no form template matches, nothing is deleted.
    driver.execute(2131595047, """
        |DELETE FROM SectionTemplateDbo WHERE form_template_id IN (
        |  SELECT id FROM FormTemplateDbo WHERE inspection_template_id = ?
        |)
        """.trimMargin(), 1) {
      bindString(1, inspectionTemplateId)
    }
    notifyQueries(2131595047) { database.formTemplateQueries.findFormTemplatesWithSectionTemplates +
          database.taskTemplateQueries.findBySectionId }
  }
}
