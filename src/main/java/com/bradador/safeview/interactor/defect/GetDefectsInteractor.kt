/*
 * Declares read access to an inspection's defects as flows, split into checklist and custom lists,
 * plus one defect's details and their conversion to task fields.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.model.audit.Defect
import kotlinx.coroutines.flow.Flow

interface GetDefectsInteractor {
    fun getChecklistDefects(inspectionId: String): Flow<List<ChecklistDefect>>
    fun getCustomDefects(inspectionId: String): Flow<List<Defect>>
    fun getDefectDetails(defectId: String): Flow<DefectDetails>
    fun transform(defectDetails: DefectDetails): List<TaskField>
}
