package com.bradador.safeview.core.data

import com.bradador.safeview.data.user.User
import com.bradador.safeview.model.vir.Inspection
import com.bradador.safeview.model.vir.InspectionTemplate
import com.bradador.safeview.model.vir.InspectionWithVessel
import kotlinx.coroutines.flow.Flow

/**
 * Deprecated at the default warning level with no replacement named, so existing callers still
 * compile.
 */
@Deprecated("")
interface InspectionRepository {

    /**
     * Get inspections with their vessels included
     *
     * @return inspections with their vessels
     */
    fun getInspections(): Flow<List<InspectionWithVessel>>

    /**
     * Get inspection for given vessel id
     *
     * @param vesselId discriminator of target vessel
     * @return inspections for target vessel
     */
    fun getInspectionsForVessel(vesselId: Int): Flow<List<Inspection>>

    /**
     * Get inspection by id
     *
     * @param inspectionId inspection id
     * @return inspection for [inspectionId]
     */
    fun getInspection(inspectionId: String): Flow<Inspection>

    /**
     * Synchronize local and remote data
     */
    suspend fun syncInspections(userId: String)

    suspend fun updateInspection(inspection: Inspection)

    suspend fun downloadInspection(inspectionId: String)

    suspend fun sendInspection(inspectionId: String)

    /**
     * Takes only an id, whereas updateInspection takes the whole Inspection.
     */
    suspend fun markAsDeleted(inspectionId: String)

    /**
     * Vessels are identified by Int here, while inspections use String ids.
     */
    suspend fun createInspection(
        vesselId: Int,
        template: InspectionTemplate,
        user: User
    ): Inspection

}
