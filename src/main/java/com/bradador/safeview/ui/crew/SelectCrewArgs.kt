package com.bradador.safeview.ui.crew

import com.bradador.safeview.data.inspection.task.TaskResultTemplate

/**
 * The task whose crew is picked and the crew field picked for. Passed as the argument "args".
 */
data class SelectCrewArgs(
    val taskId: String,
    val template: TaskResultTemplate,
) : java.io.Serializable
