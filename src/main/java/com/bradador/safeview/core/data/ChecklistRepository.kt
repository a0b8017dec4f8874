/*
 * Declares the checklist contract: lookups return Flows with nullable single-item results, and
 * writes are suspend calls.
 */
package com.bradador.safeview.core.data

import com.bradador.safeview.model.vir.ChecklistSection
import com.bradador.safeview.model.vir.ChecklistTask
import com.bradador.safeview.model.vir.PhotoAttachment
import kotlinx.coroutines.flow.Flow

@Deprecated("")
interface ChecklistRepository {

    fun getChecklistSections(inspectionId: String): Flow<List<ChecklistSection>>

    fun getChecklistSection(sectionId: String): Flow<ChecklistSection?>

    fun getChecklistTask(checklistTaskId: String): Flow<ChecklistTask?>

    fun getNextTask(task: ChecklistTask): Flow<ChecklistTask?>

    suspend fun updateChecklistTask(task: ChecklistTask)

    /**
     * Suspends until finished; the destination is given as a URI string, not a file object.
     */
    suspend fun downloadImage(task: ChecklistTask, attachment: PhotoAttachment, fileUri: String)

}
