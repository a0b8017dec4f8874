package com.bradador.safeview.core.data

import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.model.vir.InspectionTemplate
import kotlinx.coroutines.flow.Flow

/**
 * All members return Flow and none suspend, so sync progress and template lookups are observed by
 * collecting.
 */
@Deprecated("")
interface InspectionTemplateRepository {

    /**
     * Fetch and retrieve new inspection templates and other change if available
     *
     * @param force force update
     * @return flow of operation progress value
     */
    fun syncTemplates(force: Boolean): Flow<OperationProgress>

    /**
     * Get inspection template for given vessel id
     *
     * @param vesselId discriminator of target vessel
     * @return inspection templates for target vessel
     */
    fun getInspectionsTemplatesForVessel(vesselId: Int): Flow<List<InspectionTemplate>>

    /**
     * Find template by id
     *
     * @param inspectionTemplateId template id
     * @return template for [inspectionTemplateId]
     */
    fun getInspectionTemplate(inspectionTemplateId: String): Flow<InspectionTemplate>

}
