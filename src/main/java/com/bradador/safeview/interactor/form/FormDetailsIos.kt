package com.bradador.safeview.interactor.form

import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.Section2

/**
 * A form with its sections and their subsections, each with its completed and all task counts.
 */
data class FormDetailsIos(
    val form: Form,
    val sections: List<SectionDetailsIos>,
    val completedTasks: Int,
    val allTasks: Int,
)

data class SectionDetailsIos(
    val section: Section2,
    val subsections: List<SubsectionDetailsIos>,
    val completedTasks: Int,
    val allTasks: Int,
)

data class SubsectionDetailsIos(
    val name: String,
    val tasks: List<TaskDefinition>,
    val completedTasks: Int,
    val allTasks: Int,
)
