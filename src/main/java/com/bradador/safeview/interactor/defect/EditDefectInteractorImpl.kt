/*
 * Edits the defects of an inspection and their photo evidence. Each field change copies the given
 * Defect with new values and passes the copy to DefectRepository.updateDefect as a whole record,
 * so the caller's object is not changed. Because every copy starts from the passed snapshot,
 * callers should pass the latest stored defect. Two updates built from the same old snapshot would
 * let the second write back the field the first one changed. Custom defects get a random id, and
 * only they can be renamed or deleted. Photos attach either to the defect itself or to the task
 * behind its checklist task, and deleting one only flags it.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.bradador.safeview.data.evidence.PhotoAttachmentRepository
import com.bradador.safeview.data.inspection.defect.DefectRepository
import com.bradador.safeview.data.inspection.task.TaskRepository
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.util.d
import com.bradador.safeview.util.i
import com.soywiz.klogger.Logger
import java.util.UUID
import javax.inject.Inject
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

class EditDefectInteractorImpl @Inject constructor(
    private val logger : Logger,
    private val defectRepository : DefectRepository,
    private val taskRepository : TaskRepository,
    private val attachmentRepository : PhotoAttachmentRepository,
) : EditDefectInteractor {


    /**
     * remarksMaxLength and actionMaxLength come from EditDefectInteractor, while the QHSE code
     * limit of 300 and the name limit of 120 are fixed here.
     */
    override val constraints: DefectDetailsFieldsConstraints
        get() {
            // A new object is built on every read, so dueDateMin follows the clock and is never
            // cached. It is the device's local date plus maxDueDate (90) days.
            return DefectDetailsFieldsConstraints(
                remarksMaxLength = EditDefectInteractor.remarksLength,
                actionMaxLength = EditDefectInteractor.actionRequiredLength,
                qhseCodeMaxLength = 300,
                dueDateMin = Clock
                    .System
                    .now()
                    .toLocalDateTime(TimeZone.currentSystemDefault()).date.plus(DatePeriod(days = EditDefectInteractor.maxDueDate)),
                nameMaxLength = 120
            )
        }

    override suspend fun createCustomDefect(inspectionId: String): String {

        logger.d {"Create new defect"}

        // Every editable field starts as null and the category starts as Defect, so a new custom
        // defect is blank until the update methods fill it in. The id is a fresh random UUID
        // string, so each call creates a distinct record.
        val defect = Defect(
            id = UUID.randomUUID().toString(),
            inspectionId = inspectionId,
            null,
            "Custom",
            action = null,
            category = DefectCategory2.Defect,
            dueDate = null,
            name = null,
            remarks = null,
            pscCode = null,
            qhseCode = null,
            suggestiveCorrectiveAction = null,
            rectifiedPriorDisembarking = null,
            department = null,
            otherDepartment = null,
            evidenceRequired = null,
            otherEvidenceRequired = null
        )

        defectRepository.createCustomDefect(defect)

        logger.d { "Defect created ${defect.id}" }

        // The caller gets only the generated id and must load the stored defect from the
        // repository before calling the update methods.
        return defect.id
    }

    override suspend fun deleteCustomDefect(defect: Defect) {
        logger.d { "delete custom defect ${defect.id}" }

        // The check runs before any repository call, so a non-custom defect is left untouched and
        // the caller gets an IllegalArgumentException instead.
        if (!defect.isCustomDefect) {
            throw IllegalArgumentException("Unable to delete defect. Only custom defects can be deleted")
        }


        defectRepository.deleteCustomDefect(defect)
    }

    override suspend fun updateRemarks(defect: Defect, remarks: String?) {

        logger.i {"Update defect remarks"}

        // A null remarks value clears the field, and the text is stored as given.
        val updated = defect.copy(
            remarks = remarks
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateActionRequired(defect: Defect, actionRequired: String?) {
        logger.i {"Update defect action"}
        val updated = defect.copy(
            action = actionRequired
        )
        defectRepository.updateDefect(updated)
    }

    override suspend fun updateName(defect: Defect, name: String?) {
        logger.i {"Update defect name"}

        // The same custom-only rule as deleteCustomDefect applies here, so the repository is not
        // called for other defects.
        if (!defect.isCustomDefect) {
            throw IllegalArgumentException("Unable to update name. It can be changed only for custom defects")
        }

        val updated = defect.copy(
            name = name
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateDueDate(defect: Defect, dueDate: LocalDate?) {

        logger.i {"Update defect due date"}

        // A null due date clears it. The date is stored without comparing it to
        // constraints.dueDateMin.
        val updated = defect.copy(
            dueDate = dueDate
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateCategory(defect: Defect, category: DefectCategory2) {
        logger.i {"Update defect category"}

        val updated = defect.copy(
            category = category
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updatePscCode(defect: Defect, pscCode: PscCode) {
        logger.i {"Update defect PSC"}

        val updated = defect.copy(
            pscCode = pscCode
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun addPhotoEvidence(defect: Defect, file: String) {
        logger.i {"Update defect add photo"}

        val photo : PhotoAttachment2

        // A defect with no checklist task owns its photo directly through defectId. Otherwise the
        // photo is stored against the task found for that checklist task, with defectId left null.
        if (defect.checklistTaskId==null) {
            logger.i { "Add photo to defect" }

            // The id is derived from the file path through EditPhotoAttachmentInteractor rather
            // than drawn at random as it is for defects.
            photo = PhotoAttachment2(
                id = EditPhotoAttachmentInteractor.photoAttachmentIdForFile(file),
                taskId = null,
                defectId = defect.id,
                null,
                localUri = file,
                description = null,
                false,
                isDeleted = false
            )
        }
        else {
            logger.i { "Add photo to checklist task" }

            val task = taskRepository.getTaskByChecklistTask(defect.checklistTaskId)

            photo = PhotoAttachment2(
                id = EditPhotoAttachmentInteractor.photoAttachmentIdForFile(file),
                taskId = task.id,
                defectId = null,
                null,
                localUri = file,
                description = null,
                false,
                isDeleted = false
            )
        }

        attachmentRepository.addPhotoAttachment(photo)
    }

    override suspend fun deletePhotoEvidence(defect: Defect, photoAttachment: PhotoAttachment2) {

        logger.i {"Update defect delete photo"}

        // The attachment stays in the repository with isDeleted set to true rather than being
        // removed. Only that flag changes on the copy.
        attachmentRepository.updatePhotoAttachment(
            photoAttachment.copy(
                isDeleted = true
            )
        )
    }

    override suspend fun updatePhotoDescription(
        defect: Defect,
        attachment: PhotoAttachment2,
        description: String?
    ) {
        logger.i {"Update defect photo description"}

        // A null description clears the text, and the other fields of the attachment are kept as
        // passed in.
        attachmentRepository.updatePhotoAttachment(
            attachment.copy(
                description = description
            )
        )
    }

    override suspend fun updateRectifiedPriorDisembarking(defect: Defect, value : YesNoNa) {
        // Answering Yes forces evidenceRequired to na, while No or other answers keep the current
        // value. For example, with evidenceRequired = others and value = Yes, the stored defect
        // gets na. otherEvidenceRequired is left as it was.
        val updated = defect.copy(
            rectifiedPriorDisembarking = value,
            evidenceRequired = if (value == YesNoNa.Yes) EvidenceRequired.na else defect.evidenceRequired
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateSuggestiveCorrectiveAction(defect: Defect, value: String?) {
        val updated = defect.copy(
            suggestiveCorrectiveAction =  value
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateDepartment(defect: Defect, department: Department) {
        // Picking any department other than others clears otherDepartment, and picking others
        // keeps any earlier text. For example, from others with text to another department, the
        // stored otherDepartment becomes null.
        val updated = defect.copy(
            department =  department,
            otherDepartment = if (department != Department.others) null else defect.otherDepartment
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateOtherDepartment(defect: Defect, value: String?) {
        // The free text is stored whatever the current department is, and no other field changes.
        val updated = defect.copy(
            otherDepartment = value,
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateEvidenceRequired(defect: Defect, value: EvidenceRequired) {
        // This mirrors updateDepartment: any value but others clears otherEvidenceRequired, and
        // others keeps the existing text.
        val updated = defect.copy(
            evidenceRequired =  value,
            otherEvidenceRequired = if (value != EvidenceRequired.others) null else defect.otherEvidenceRequired
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateOtherEvidenceRequired(defect: Defect, value: String?) {

        // Only the free text changes, and evidenceRequired keeps its current value.
        val updated = defect.copy(
            otherEvidenceRequired =  value,
        )

        defectRepository.updateDefect(updated)
    }

    override suspend fun updateQhseCode(defect: Defect, qhseCode: QhseCode) {
        // The code object replaces the old one as given, and its length is not checked against
        // qhseCodeMaxLength here.
        val updated = defect.copy(
            qhseCode = qhseCode
        )

        defectRepository.updateDefect(updated)
    }


}
