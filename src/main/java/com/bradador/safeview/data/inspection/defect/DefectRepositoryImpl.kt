/*
 * Reads and writes defects through DefectDao, turning database rows into domain Defect and
 * ChecklistDefect values and domain defects back into rows. Read methods return Flows that re-emit
 * whenever the DAO's flows do. getDefectDetails also joins in photos from PhotoAttachmentDao,
 * choosing the task's or the defect's photos from the current defect row. Writes are suspend calls
 * handed straight to the DAO.
 */
package com.bradador.safeview.data.inspection.defect

import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.dictionary.DictionaryDao
import com.bradador.safeview.data.evidence.PhotoAttachmentDao
import com.bradador.safeview.data.evidence.toPhotoAttachment
import com.bradador.safeview.interactor.defect.ChecklistDefect
import com.bradador.safeview.interactor.defect.DefectDetails
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.datetime.toLocalDate

internal class DefectRepositoryImpl @Inject constructor(
    private val defectDao: DefectDao,
    private val photoDao: PhotoAttachmentDao,
    private val dictionaryDao: DictionaryDao,
) : DefectRepository {

    /**
     * Null while the defect is not stored. A checklist defect's photos are its task's (where they are added).
     */
    override fun getDefectDetails(defectId: String): Flow<DefectDetails?> =
        defectDao.findDefect(defectId).flatMapLatest { defect ->
            val photos = defect?.checklist_task_id?.let { photoDao.findPhotoAttachmentsByChecklistTask(it) }
                ?: photoDao.findPhotoAttachmentsByDefect(defectId)
            // Each new photo list re-emits. A null defect maps to null, though the photo flow by
            // defectId is still collected. flatMapLatest drops the previous photo subscription
            // whenever the defect row emits, so a defect that gains a checklist_task_id switches
            // to its task's photos.
            photos.map { list -> defect?.let { DefectDetails(it.toDefect(), list.map { photo -> photo.toPhotoAttachment() }) } }
        }

    /**
     * Passes the names of every DefectCategory2 constant as the category filter, so adding a
     * constant widens what this query is given.
     */
    override fun getCustomDefects(inspectionId: String): Flow<List<Defect>> =
        defectDao.findCustomDefectsByInspectionId(inspectionId, DefectCategory2.values().map { it.name })
            .map { defects -> defects.map(DefectDbo::toDefect) }

    override fun getChecklistDefects(inspectionId: String): Flow<List<ChecklistDefect>> =
        defectDao.findChecklistDefects(inspectionId).map { defects ->
            defects.map {
                // Category is stored by enum name; valueOf throws IllegalArgumentException on a
                // name no DefectCategory2 constant has, which fails the whole flow.
                ChecklistDefect(
                    defectId = it.id,
                    section = it.section,
                    subsection = it.sub_section,
                    task = it.task,
                    category = it.category?.let { category -> DefectCategory2.valueOf(category) },
                    dueDate = it.due_date?.toLocalDate(),
                )
            }
        }

    override suspend fun createCustomDefect(defect: Defect) = defectDao.upsertDefect(defect.toDbo())

    /**
     * Unlike createCustomDefect, the domain Defect goes to the DAO without conversion.
     */
    override suspend fun updateDefect(defect: Defect) = defectDao.updateDefect(defect)

    /**
     * Only the id is used; the other fields of the passed Defect play no part.
     */
    override suspend fun deleteCustomDefect(defect: Defect) = defectDao.deleteDefect(defect.id)

    /**
     * Categories are sent by name; an empty collection sends an empty filter list.
     */
    override fun getSectionDefects(sectionId: String, categories: Collection<DefectCategory2>): Flow<List<Defect>> =
        defectDao.findSectionDefects(sectionId, categories.map { it.name })
            .map { defects -> defects.map(DefectDbo::toDefect) }

    /**
     * The DAO's count is narrowed with toInt.
     */
    override fun calculateSectionDefects(sectionId: String, categories: Collection<DefectCategory2>): Flow<Int> =
        defectDao.calculateDefectsBySection(sectionId, categories.map { it.name }).map { it.toInt() }
}
