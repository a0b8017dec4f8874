/*
 * Converts database rows for forms and sections into audit model objects.
 */
package com.bradador.safeview.data.form

import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.Section2

/**
 * Arguments are positional, so their order must match the model constructor's parameter order.
 */
fun SectionDbo.toSection(): Section2 = Section2(
    id,
    section,
    section_type,
    order_id,
    weighted_score
)

fun FormDbo.toForm(): Form {
    return Form(
        id,
        name,
        form_type,
        order_id,
        displayable_form_id,
        weighted_score
    )
}
