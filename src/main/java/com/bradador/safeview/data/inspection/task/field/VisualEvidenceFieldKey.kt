/*
 * Singleton key that identifies the visual evidence field by the string "visual_evidence".
 */
package com.bradador.safeview.data.inspection.task.field

object VisualEvidenceFieldKey : TaskFieldKey {
    override val stringKey: String = "visual_evidence"
}
