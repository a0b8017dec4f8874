/*
 * Closed set of task kinds; adding an entry also requires a matching branch in TaskTypeSerializer.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.Serializable

@Serializable(with = TaskTypeSerializer::class)
enum class TaskType2 {
    VirMainChecklistV1,
    AuditMainChecklistTask,
    AuditGeneralTask,
    VirCertificatesTaskDateV1,
    VirCertificatesTaskNextDueDateV1,
}
