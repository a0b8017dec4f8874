/*
 * Declares the defect operations the rest of the app uses, in model and interactor types rather
 * than database rows. Reads return Flows and writes are suspend functions. Categories are typed as
 * DefectCategory2 here, while DefectDao takes them as name strings.
 */
package com.bradador.safeview.data.inspection.defect

import com.bradador.safeview.interactor.defect.ChecklistDefect
import com.bradador.safeview.interactor.defect.DefectDetails
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import kotlinx.coroutines.flow.Flow

interface DefectRepository {
    fun getDefectDetails(defectId: String): Flow<DefectDetails?>

    fun getCustomDefects(inspectionId: String): Flow<List<Defect>>

    fun getChecklistDefects(inspectionId: String): Flow<List<ChecklistDefect>>

    suspend fun createCustomDefect(defect: Defect)

    suspend fun updateDefect(defect: Defect)

    suspend fun deleteCustomDefect(defect: Defect)

    fun getSectionDefects(
        sectionId: String,
        categories: Collection<DefectCategory2>,
    ): Flow<List<Defect>>

    /**
     * Emits an Int, while DefectDao.calculateDefectsBySection emits a Long.
     */
    fun calculateSectionDefects(
        sectionId: String,
        categories: Collection<DefectCategory2>,
    ): Flow<Int>
}
