/*
 * Applies single edits to a checklist task and writes the result back, keeping section-level
 * non-conformity records in step with the task's defects. Most setters build a changed copy of the
 * task's fields, branching on whether they are VIR or audit fields, and pass it to save, which
 * recomputes isCompleted through the validator before the repository update. Category and score
 * changes then check the section: a NonConformity or Observation defect makes sure a
 * non-conformity exists, and any change that may leave none deletes it once the count is zero.
 * That check must come after save, because the count is read back from the stored defects. The
 * additional text and date setters write TaskResult rows directly and do not go through save.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.dictionary.DictionaryRepository
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.inspection.defect.DefectRepository
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields
import com.bradador.safeview.data.inspection.task.TaskRepository
import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.soywiz.klogger.Logger

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Every setter builds changed copies of the task fields and persists them through save, which also
 * refreshes the isCompleted flag.
 */
class UpdateChecklistTaskInteractorImpl2 @Inject constructor(
    private val logger: Logger,
    private val taskRepository: TaskRepository,
    private val defectRepository: DefectRepository,
    private val nonConformityRepository: NonConformityRepository,
    private val dictionaryRepository: DictionaryRepository,
) : UpdateChecklistTaskInteractor2 {

    /**
     * save calls this for every write and treats an empty result as a completed task.
     */
    private val validator = ChecklistTaskValidator2

    /**
     * The due date window runs from today to today plus maxDueDate days. For example, a maxDueDate
     * of 14 allows dates up to two weeks ahead. The text limits are the interface's constants.
     */
    override fun getConstraints(task: ChecklistTask2): ChecklistTaskConstraints {
        // A maxDueDate of 0 means no due date is offered, and the maximum is then null.
        val showDueDate = task.description.maxDueDate != 0

        // Only the date part is kept, taken in the device's default time zone, so minDueDate is
        // the user's local today.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

        return ChecklistTaskConstraints(
            remarkLimit = UpdateChecklistTaskInteractor2.maxRemarkLength,
            actionRequiredLimit = UpdateChecklistTaskInteractor2.maxActionRequiredLength,
            photoDescriptionLimit = UpdateChecklistTaskInteractor2.maxPhotoDescriptionLength,
            minDueDate = now,
            maxDueDate = if (showDueDate) now.plus(DatePeriod(days = task.description.maxDueDate)) else null,
        )
    }

    override suspend fun setRemark(task: ChecklistTask2, newRemark: String?) {
        logger.trace { "Update checklist task remark" }
        // The limit is maxRemarkLength. A longer remark is dropped with only a warning, while
        // null clears the remark.
        if (newRemark != null && newRemark.length > UpdateChecklistTaskInteractor2.maxRemarkLength) {
            logger.warn { "Unable to set remark. Length exceeds max size" }
            return
        }
        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> fields.copy(remark = newRemark)
            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(remark = newRemark)
        }
        save(task.copy(fields = newFields))
    }

    /**
     * VIR tasks without a defect keep the date in softDueDate, and setScore later moves it into
     * the defect it creates. Audit fields have no soft date, so with no defect the date is dropped
     * and only the save and its isCompleted refresh take effect.
     */
    override suspend fun setDueDate(task: ChecklistTask2, dueDate: LocalDate?) {
        logger.trace { "Update checklist task due date" }
        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> if (fields.defect != null) {
                fields.copy(defect = fields.defect.copy(dueDate = dueDate))
            } else {
                fields.copy(softDueDate = dueDate)
            }

            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(defect = fields.defect?.copy(dueDate = dueDate))
        }
        save(task.copy(fields = newFields))
    }

    /**
     * The task must already have a defect, or the !! throws. After the save, NonConformity and
     * Observation make sure the section has a non-conformity. Every other category, null included,
     * runs the deletion check, which removes the record only when no such defect is left in the
     * section.
     */
    override suspend fun setCategory(task: ChecklistTask2, category: DefectCategory2?) {
        logger.trace { "Update checklist task category" }
        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> fields.copy(defect = fields.defect!!.copy(category = category))
            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(defect = fields.defect!!.copy(category = category))
        }
        // Saved before the section check so that the new category is counted.
        save(task.copy(fields = newFields))
        val sectionId = task.definition.sectionId
        when (category) {
            DefectCategory2.NonConformity,
            DefectCategory2.Observation,
            -> {
                createNonConformityIfNeeded(sectionId)
            }

            else -> {
                deleteNonConformityIfNeeded(sectionId)
            }
        }
    }

    /**
     * Follows the same rule as setDueDate. On VIR tasks the text goes to the defect when there is
     * one and to softActionRequired when there is not. On audit tasks it is lost when no defect
     * exists.
     */
    override suspend fun setActionRequired(task: ChecklistTask2, newActionRequired: String?) {
        logger.trace { "Update checklist task action required" }
        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> if (fields.defect != null) {
                fields.copy(defect = fields.defect.copy(action = newActionRequired))
            } else {
                fields.copy(softActionRequired = newActionRequired)
            }

            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(defect = fields.defect?.copy(action = newActionRequired))
        }
        save(task.copy(fields = newFields))
    }

    /**
     * The new attachment is appended to the end, with no check for an entry that already has the
     * same id. It is linked to no defect or non-conformity and is marked as not uploaded, with its
     * id taken from the file URI.
     */
    override suspend fun addPhotoAttachment(task: ChecklistTask2, jpgFileUri: String) {
        val photoAttachment = PhotoAttachment2(
            id = EditPhotoAttachmentInteractor.photoAttachmentIdForFile(jpgFileUri),
            taskId = task.definition.id,
            defectId = null,
            nonConformityImagesId = null,
            localUri = jpgFileUri,
            description = null,
            isUploaded = false,
            isDeleted = false,
        )
        val photoAttachments = task.fields.photoAttachments + photoAttachment
        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> fields.copy(photoAttachments = photoAttachments)
            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(photoAttachments = photoAttachments)
        }
        save(task.copy(fields = newFields))
    }

    /**
     * The stored entry is replaced by a copy of the passed attachment rather than of the stored
     * one, so any other field values the caller's object carries are saved as well.
     */
    override suspend fun deletePhotoAttachment(task: ChecklistTask2, attachment: PhotoAttachment2) {
        val photoAttachments = task.fields.photoAttachments.toMutableList()
        val index = task.fields.photoAttachments.indexOfFirst { it.id == attachment.id }
        // The attachment stays in the list and is only flagged isDeleted. It must already be in
        // the list, or indexOfFirst returns -1 and the assignment throws.
        photoAttachments[index] = attachment.copy(isDeleted = true)
        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> fields.copy(photoAttachments = photoAttachments)
            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(photoAttachments = photoAttachments)
        }
        save(task.copy(fields = newFields))
    }

    /**
     * Like deletePhotoAttachment, this needs the attachment to be in the list already and stores
     * the caller's copy with only the description changed.
     */
    override suspend fun setPhotoDescription(
        task: ChecklistTask2,
        photoAttachment: PhotoAttachment2,
        description: String?,
    ) {
        val photoAttachments = task.fields.photoAttachments.toMutableList()
        val index = task.fields.photoAttachments.indexOfFirst { it.id == photoAttachment.id }
        photoAttachments[index] = photoAttachment.copy(description = description)
        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> fields.copy(photoAttachments = photoAttachments)
            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(photoAttachments = photoAttachments)
        }
        save(task.copy(fields = newFields))
    }

    /**
     * Only VIR tasks are accepted, and the cast throws for audit fields. A score of 1, 2 or 3
     * keeps the existing defect, or creates one from the soft action and due date with category
     * Defect. Null, 0 and any score above 3 clear the defect. For example, score 3 on a task with
     * softDueDate set yields a new defect carrying that due date. Any score also clears
     * isNotApplicable.
     */
    override suspend fun setScore(task: ChecklistTask2, newScore: Int?) {
        logger.trace { "Update checklist task score" }

        val fields = task.fields as ChecklistTaskFields.VirChecklistTaskFields

        // Scores from 1 to 3 require a declared defect
        val defect = when {
            !(newScore != null && newScore in 1..3) -> null

            else -> fields.defect ?: Defect(
                UUID.randomUUID().toString(),
                null,
                task.description.checklistTaskId,
                "Task",
                fields.softActionRequired,
                DefectCategory2.Defect,
                fields.softDueDate,
                task.definition.question,
                null,
                task.description.psc?.let {
                    // When the dictionary has no entry, a PscCode is built from the raw code
                    // alone, with its other arguments left blank and zero.
                    dictionaryRepository.findPscCode(it) ?: PscCode(it, "", "", "", 0)
                },
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
        }

        // The soft fields take the old defect's action and due date when there is one, so these
        // survive when the defect is dropped; otherwise they keep their own values. For example,
        // going from score 2 to 4 moves the defect's due date into softDueDate.
        val newFields = fields.copy(
            isNotApplicable = false,
            defect = defect,
            score = newScore,
            softActionRequired = if (fields.defect != null) fields.defect.action else fields.softActionRequired,
            softDueDate = if (fields.defect != null) fields.defect.dueDate else fields.softDueDate,
        )

        save(task.copy(fields = newFields))
        // Remove the non conformity if there are no defects left, counted once the saved task has
        // dropped its defect
        if (defect == null) deleteNonConformityIfNeeded(task.definition.sectionId)
    }

    /**
     * Only audit tasks are accepted. Only false creates or keeps a defect, while true and null
     * both clear it. A new defect starts with no action or due date, because audit fields have no
     * soft values to carry over.
     */
    override suspend fun setScore(task: ChecklistTask2, newScore: Boolean?) {
        logger.trace { "Update checklist task score" }

        val fields = task.fields as ChecklistTaskFields.AuditChecklistTaskFields

        val defect = if (newScore != false) {
            null
        } else {
            fields.defect ?: Defect(
                UUID.randomUUID().toString(),
                null,
                task.description.checklistTaskId,
                "Task",
                null,
                DefectCategory2.Defect,
                null,
                task.definition.question,
                null,
                task.description.psc?.let {
                    dictionaryRepository.findPscCode(it) ?: PscCode(it, "", "", "", 0)
                },
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
        }

        // Setting any score, null included, clears isNotApplicable.
        val newFields = fields.copy(
            isNotApplicable = false,
            defect = defect,
            score = newScore,
        )

        save(task.copy(fields = newFields))
        // Remove the non conformity if there are no defects left, counted once the saved task has
        // dropped its defect
        if (defect == null) deleteNonConformityIfNeeded(task.definition.sectionId)
    }

    /**
     * The defect is cleared whatever the value is, so even setting false drops a declared defect.
     * The section check then runs on the saved state.
     */
    override suspend fun setNotApplicable(
        task: ChecklistTask2,
        value: Boolean,
    ) {
        logger.trace { "Update checklist task notApplicable" }

        val newFields = when (val fields = task.fields) {
            is ChecklistTaskFields.VirChecklistTaskFields -> fields.copy(isNotApplicable = value, defect = null)
            is ChecklistTaskFields.AuditChecklistTaskFields -> fields.copy(isNotApplicable = value, defect = null)
        }
        save(task.copy(fields = newFields))
        // Remove the non conformity if there are no defects left, counted once the saved task has
        // dropped its defect
        deleteNonConformityIfNeeded(task.definition.sectionId)
    }

    /**
     * isCompleted is recomputed on every write from the validator's result, so a setter never sets
     * it directly. The validator sees the task before that flag is replaced.
     */
    private suspend fun save(task: ChecklistTask2) {
        val isValid = validator.invoke(task).isEmpty()
        taskRepository.updateChecklistTask(task.copy(definition = task.definition.copy(isCompleted = isValid)))
    }

    /**
     * Only the first emission of the flow is read, so this is a one-shot check. A record is
     * created only when the section has none.
     */
    private suspend fun createNonConformityIfNeeded(sectionId: String) {
        val nonConformity = nonConformityRepository.getNonConformityBySection(sectionId).first()
        if (nonConformity == null) {
            logger.debug { "Create NonConformity $sectionId" }
            nonConformityRepository.createChecklistNonConformity(sectionId)
        }
    }

    /**
     * Only NonConformity and Observation defects keep the record, and defects of category Defect
     * do not count. The count is the flow's first emission, taken after the caller's save.
     */
    private suspend fun deleteNonConformityIfNeeded(sectionId: String) {
        val defectsCount = defectRepository.calculateSectionDefects(
            sectionId,
            listOf(DefectCategory2.NonConformity, DefectCategory2.Observation),
        ).first()
        if (defectsCount == 0) {
            logger.debug { "Delete NonConformity for section $sectionId" }
            nonConformityRepository.deleteSectionNonConformity(sectionId)
        }
    }

    /**
     * Only audit tasks are accepted. Each template maps to at most one result in additionalFields.
     * An existing result is updated with only its text changed. Otherwise a new row is inserted
     * with a random id, the task's id, and the template's result type and name. The task itself is
     * not saved here, so isCompleted is not recomputed.
     */
    override suspend fun setAdditionalText(
        task: ChecklistTask2,
        template: TaskResultTemplate,
        text: String?,
    ) {
        logger.info { "setAdditionalText" }
        val fields = (task.fields as ChecklistTaskFields.AuditChecklistTaskFields)
        val existingTaskResult = fields.additionalFields[template]
        if (existingTaskResult != null) {
            taskRepository.updateTaskResult(
                existingTaskResult.copy(
                    text = text,
                )
            )
        } else {
            taskRepository.insertTaskResult(
                TaskResult(
                    UUID.randomUUID().toString(),
                    task.definition.id,
                    null,
                    template.resultType,
                    template.name,
                    null,
                    "Task",
                    null,
                    null,
                    null,
                    null,
                    null,
                    text,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                )
            )
        }
    }

    /**
     * Matches setAdditionalText, but it writes the date field. A newly inserted result carries
     * only the date, with its text slot null.
     */
    override suspend fun setAdditionalDate(
        task: ChecklistTask2,
        template: TaskResultTemplate,
        date: LocalDate?,
    ) {
        logger.info { "setAdditionalText" }
        val fields = (task.fields as ChecklistTaskFields.AuditChecklistTaskFields)
        val existingTaskResult = fields.additionalFields[template]
        if (existingTaskResult != null) {
            taskRepository.updateTaskResult(
                existingTaskResult.copy(
                    date = date,
                )
            )
        } else {
            taskRepository.insertTaskResult(
                TaskResult(
                    UUID.randomUUID().toString(),
                    task.definition.id,
                    null,
                    template.resultType,
                    template.name,
                    null,
                    "Task",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    date,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                )
            )
        }
    }
}
