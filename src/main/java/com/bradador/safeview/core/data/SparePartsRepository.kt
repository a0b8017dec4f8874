/*
 * Declares the spare parts contract: reads return Flows, and saving a task result is a suspend
 * call.
 */
package com.bradador.safeview.core.data

import com.bradador.safeview.model.vir.SparePartsSection
import com.bradador.safeview.model.vir.SparePartsTask
import kotlinx.coroutines.flow.Flow

@Deprecated("")
interface SparePartsRepository {

    fun getSparePartsTaskResult(taskId: String): Flow<SparePartsTask?>

    fun getSparePartsSectionsByInspectionId(inspectionId: String): Flow<List<SparePartsSection>>

    /**
     * This Flow's element type is non-null, unlike the task lookup's.
     */
    fun getSparePartsSection(id: String): Flow<SparePartsSection>

    suspend fun updateSparePartsTaskResult(task: SparePartsTask)

}
