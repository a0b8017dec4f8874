/*
 * Defines the inspection data contract. Reads return Flows that can emit again as the data
 * changes. Suspend functions create, sync, download, send, update and soft-delete inspections.
 */
package com.bradador.safeview.data.inspection

import com.bradador.safeview.data.user.User
import com.bradador.safeview.interactor.inspection.FullInspection
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionTemplate2

import kotlinx.coroutines.flow.Flow

interface InspectionRepository2 {
    fun getInspections(): Flow<List<FullInspection>>
    fun getInspection(inspectionId: String): Flow<FullInspection>
    /**
     * Emits null when no inspection is linked to the task.
     */
    fun getInspectionForTask(taskId: String): Flow<Inspection2?>
    suspend fun areFormsExist(inspectionId: String): Boolean
    suspend fun createInspection(vesselId: Int, template: InspectionTemplate2, user: User): Inspection2
    suspend fun syncInspections(userId: String)
    suspend fun downloadInspection(inspectionId: String)
    suspend fun sendInspection(inspectionId: String)
    suspend fun updateInspection(inspection: FullInspection)
    suspend fun markAsDeleted(inspectionId: String)
}
