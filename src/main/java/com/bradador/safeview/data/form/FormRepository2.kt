/*
 * Declares read access to an inspection's forms and sections as Flows, so callers receive updated
 * values over time rather than single results.
 */
package com.bradador.safeview.data.form

import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.Section2
import kotlinx.coroutines.flow.Flow

interface FormRepository2 {
    fun getForm(formId: String): Flow<Form?>
    fun getForms(inspectionId: String): Flow<List<Form>>

    fun getSection(sectionId: String): Flow<Section2?>
    fun getSections(formId: String): Flow<List<Section2>>

    /**
     * The first value is the count of completed tasks and the second is the total.
     */
    fun calculateFormTasks(formId: String): Flow<Pair<Int, Int>>
}
