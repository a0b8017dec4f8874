/*
 * Reads and writes form templates that belong to an inspection template. upsert and
 * deleteByInspectionTemplateId change FormTemplateDbo and then notify both of this class's
 * listener lists. Each of the two read methods returns a parameterised Query object that keeps its
 * inspectionTemplateId and runs its SQL again whenever it is executed.
 * findFormTemplatesWithSectionTemplates joins each form template to its section templates and
 * builds one flat row per pair. countByInspectionTemplateId counts the templates under one
 * inspection template.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.FindFormTemplatesWithSectionTemplates
import com.bradador.safeview.data.database.FormTemplateDbo
import com.bradador.safeview.data.database.FormTemplateQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class FormTemplateQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FormTemplateQueries {
  /**
   * Each list holds the observed queries of one kind. The writes in this class notify both lists
   * together, whatever the inspection template id, so every observer re-runs after any write.
   */
  internal val findFormTemplatesWithSectionTemplates: MutableList<Query<*>> = copyOnWriteList()
  internal val countByInspectionTemplateId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads columns 0 to 5 from FormTemplateDbo in table order and columns 6 to 10 from
   * SectionTemplateDbo. Only column 3 is allowed to be null. The Long columns are cut to Int.
   */
  override fun findFormTemplatesWithSectionTemplates(inspectionTemplateId: String): Query<FindFormTemplatesWithSectionTemplates> = FindFormTemplatesWithSectionTemplatesQuery(inspectionTemplateId) { cursor ->
    FindFormTemplatesWithSectionTemplates(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt()
    )
  }

  override fun upsert(FormTemplateDbo: FormTemplateDbo) {
    // When the id already exists, ON CONFLICT updates that row's other five columns in place and
    // does not insert a second row. When the id is new, a fresh row is inserted with all six
    // values.
    driver.execute(1219789219, """
        |INSERT INTO FormTemplateDbo VALUES (?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET inspection_template_id = excluded.inspection_template_id, name = excluded.name, displayable_form_id = excluded.displayable_form_id, form_type = excluded.form_type, order_id = excluded.order_id
        """.trimMargin(), 6) {
      bindString(1, FormTemplateDbo.id)
      bindString(2, FormTemplateDbo.inspection_template_id)
      bindString(3, FormTemplateDbo.name)
      bindString(4, FormTemplateDbo.displayable_form_id)
      bindString(5, FormTemplateDbo.form_type)
      // order_id is an Int in the object and is widened to Long for the driver binding.
      bindLong(6, FormTemplateDbo.order_id.toLong())
    }
    // Both lists are notified because a new or changed template can change the joined rows and the
    // per-template count.
    notifyQueries(1219789219) { database.formTemplateQueries.findFormTemplatesWithSectionTemplates +
          database.formTemplateQueries.countByInspectionTemplateId }
  }

  /**
   * COUNT(*) always yields exactly one row, so the !! holds. The value is 0 when the inspection
   * template has no form templates.
   */
  override fun countByInspectionTemplateId(inspectionTemplateId: String): Query<Long> = CountByInspectionTemplateIdQuery(inspectionTemplateId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Removes every form template of the given inspection template in one statement. If no row
   * matches, the statement changes nothing, but the notification still runs.
   */
  override fun deleteByInspectionTemplateId(inspectionTemplateId: String) {
    driver.execute(206588999, """DELETE FROM FormTemplateDbo WHERE inspection_template_id = ?""", 1) {
      bindString(1, inspectionTemplateId)
    }
    notifyQueries(206588999) { database.formTemplateQueries.findFormTemplatesWithSectionTemplates +
          database.formTemplateQueries.countByInspectionTemplateId }
  }

  /**
   * Keeps the bound id so that each execute, including a re-run after a notification, queries the
   * same inspection template. Passing the findFormTemplatesWithSectionTemplates list to Query
   * registers the query there once it is observed.
   */
  private inner class FindFormTemplatesWithSectionTemplatesQuery<out T : Any>(
    @JvmField
    val inspectionTemplateId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findFormTemplatesWithSectionTemplates, mapper) {
    override fun execute(): SqlCursor {
      // Because this is an inner JOIN, a form template that has no section template gives no rows
      // at all. Sorting by the form's order_id first keeps all rows of one form next to each
      // other, and inside a form they follow section order. Example: form orders 1 and 2 with
      // sections 2 and 1 give rows in the order (1,1), (1,2), (2,1), (2,2).
      return driver.executeQuery(-84935230, """
      |SELECT FormTemplateDbo.*, SectionTemplateDbo.*
      |FROM FormTemplateDbo
      |JOIN SectionTemplateDbo ON SectionTemplateDbo.form_template_id = FormTemplateDbo.id
      |WHERE FormTemplateDbo.inspection_template_id = ?
      |ORDER BY FormTemplateDbo.order_id, SectionTemplateDbo.order_id
      """.trimMargin(), 1) {
        bindString(1, inspectionTemplateId)
      }
    }

    /**
     * Gives the source file and query name, which helps tell queries apart in logs and in
     * debugging.
     */
    override fun toString(): String = "formtemplate.sq:findFormTemplatesWithSectionTemplates"
  }

  private inner class CountByInspectionTemplateIdQuery<out T : Any>(
    @JvmField
    val inspectionTemplateId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(countByInspectionTemplateId, mapper) {
    override fun execute(): SqlCursor {
      // The single placeholder is bound to the inspectionTemplateId captured when the query was
      // created.
      return driver.executeQuery(784736848, """SELECT COUNT(*) FROM FormTemplateDbo WHERE inspection_template_id = ?""", 1) {
        bindString(1, inspectionTemplateId)
      }
    }

    override fun toString(): String = "formtemplate.sq:countByInspectionTemplateId"
  }
}
