/*
 * Holds one form row tied to an inspection and a form template, with form_type held as a FormType
 * and the form's score totals beside it.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.model.audit.FormType
import com.squareup.sqldelight.ColumnAdapter

data class FormDbo(
    val id: String,
    val form_template_id: String,
    val inspection_id: String,
    val name: String,
    val displayable_form_id: String?,
    val form_type: FormType,
    val order_id: Int,
    val weighted_score: Double,
    val weighted_score_sum: Int,
    val weight_sum: Int,
){
  override fun toString(): String = """
  |FormDbo [
  |  id: $id
  |  form_template_id: $form_template_id
  |  inspection_id: $inspection_id
  |  name: $name
  |  displayable_form_id: $displayable_form_id
  |  form_type: $form_type
  |  order_id: $order_id
  |  weighted_score: $weighted_score
  |  weighted_score_sum: $weighted_score_sum
  |  weight_sum: $weight_sum
  |]
  """.trimMargin()

    /**
     * Bundles the ColumnAdapter that maps form_type between FormType and its String column value,
     * so the database layer can read and write that column.
     */
    class Adapter(
        val form_typeAdapter: ColumnAdapter<FormType, String>,
    )
}
