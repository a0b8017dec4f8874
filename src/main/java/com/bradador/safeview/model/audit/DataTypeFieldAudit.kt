/*
 * A task field pairing an id with a required TaskResultType, and neither may be null.
 */
package com.bradador.safeview.model.audit

import com.bradador.safeview.data.inspection.task.TaskResultType

data class DataTypeFieldAudit(
    override val id: String,
    val dataType: TaskResultType
) : TaskField()
