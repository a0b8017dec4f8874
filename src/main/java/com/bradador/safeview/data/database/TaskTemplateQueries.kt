/*
 * Reads the task templates of one section template, either as TaskTemplateDbo or through a mapper
 * given the columns in order, and writes them with upsert.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TaskTemplateQueries : Transacter {
  fun findBySectionId(sectionTemplateId: String): Query<TaskTemplateDbo>

  fun <T : Any> findBySectionId(sectionTemplateId: String, mapper: (
    id: String,
    section_template_id: String,
    order_id: Int,
    task_type: String,
    sub_section: String,
    weight: Int,
    max_due_date: Int,
    fields: String
  ) -> T): Query<T>

  /**
   * id comes last here, after fields, unlike its first place in TaskTemplateDbo, so positional
   * arguments must follow this order.
   */
  fun upsert(
    section_template_id: String,
    order_id: Int,
    task_type: String,
    sub_section: String,
    weight: Int,
    max_due_date: Int,
    fields: String,
    id: String
  )
}
