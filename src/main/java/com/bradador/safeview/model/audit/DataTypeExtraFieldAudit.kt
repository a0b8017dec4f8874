/*
 * A task field pairing an id with an extra result type and question text, where only subGroup may
 * be null.
 */
package com.bradador.safeview.model.audit

import com.bradador.safeview.data.inspection.task.TaskResultType

data class DataTypeExtraFieldAudit(
    override val id: String,
    val subGroup: String?,
    val dataTypeExtra: TaskResultType,
    val questionExtra: String
) : TaskField()
