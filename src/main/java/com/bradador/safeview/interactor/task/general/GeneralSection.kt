/*
 * Bundles one Section2 together with its list of GeneralTask items into a single value.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.model.audit.Section2

data class GeneralSection(
    val section: Section2,
    val tasks: List<GeneralTask>
)
