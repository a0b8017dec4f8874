/*
 * Sums section summaries into form-wide completed, total and defect counts plus a progress value.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.OperationProgress

data class ChecklistForm(
  val form: Form,
  val sections: List<ChecklistSectionSummary>,
) {

  /**
   * Body properties are computed once at construction and are ignored by the data class's equals.
   */
  val completed = sections.sumOf { it.completed }
  val all = sections.sumOf { it.all }
  val progress = OperationProgress(done = completed, all = all)
  val defectsCount = sections.sumOf { it.defectsCount }
}
