/*
 * Defines the VirScoreKey and AuditScoreKey singletons, each with a fixed string key for a score
 * field.
 */
package com.bradador.safeview.data.inspection.task.field

sealed class ScoreFieldKey : TaskFieldKey {
    object VirScoreKey : ScoreFieldKey() {
        override val stringKey: String = "vir_score"
    }

    object AuditScoreKey : ScoreFieldKey() {
        override val stringKey: String = "audit_score"
    }
}
