/*
 * Declares the template data contract: flows of all templates or of one by id, a sync emitted as a
 * flow of OperationProgress, and a suspending support check.
 */
package com.bradador.safeview.data.template

import com.bradador.safeview.model.audit.InspectionTemplate2
import com.bradador.safeview.model.audit.OperationProgress
import kotlinx.coroutines.flow.Flow

interface InspectionTemplateRepository2 {
    fun getInspectionTemplates(): Flow<List<InspectionTemplate2>>
    fun getInspectionTemplate(inspectionTemplateId: String): Flow<InspectionTemplate2>
    fun syncTemplates(force: Boolean, virOnly: Boolean): Flow<OperationProgress>
    suspend fun isSupported(inspectionTemplateId: String): Boolean
}
