/*
 * Implements defect reads by returning DefectRepository flows directly and building fields with
 * DefectFieldFactory. It keeps no state or caching of its own.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.defect.DefectRepository
import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.data.inspection.task.field.factory.DefectFieldFactory
import com.bradador.safeview.model.audit.Defect
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetDefectsInteractorImpl @Inject constructor(
    private val defectRepository: DefectRepository
) : GetDefectsInteractor {
    override fun getChecklistDefects(inspectionId: String): Flow<List<ChecklistDefect>> {
        return defectRepository.getChecklistDefects(inspectionId)
    }

    override fun getCustomDefects(inspectionId: String): Flow<List<Defect>> {
        return defectRepository.getCustomDefects(inspectionId)
    }

    /**
     * filterNotNull drops null emissions, so while the defect is absent nothing is emitted instead
     * of null. Later non-null values still pass through.
     */
    override fun getDefectDetails(defectId: String): Flow<DefectDetails> =
        defectRepository.getDefectDetails(defectId)
            .filterNotNull()

    /**
     * Synchronous and independent of the repository. It only maps the given details to fields
     * through the factory.
     */
    override fun transform(defectDetails: DefectDetails): List<TaskField> {
        return DefectFieldFactory.defectDetailsFields(defectDetails)
    }
}
