/*
 * Declares the operations for creating, deleting and editing a defect, along with limit values for
 * some of its fields. Each field update is a suspend function that takes the Defect plus the new
 * value and returns Unit?. DefectFieldActionInteractorImpl routes task field actions onto these
 * update methods.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import kotlinx.datetime.LocalDate

interface EditDefectInteractor {
    val constraints: DefectDetailsFieldsConstraints

    suspend fun createCustomDefect(inspectionId: String): String
    suspend fun deleteCustomDefect(defect: Defect)
    /**
     * The text-field updates take String?, so callers such as the text handler may pass null.
     */
    suspend fun updateName(defect: Defect, name: String?): Unit?
    suspend fun updateCategory(defect: Defect, category: DefectCategory2): Unit?
    suspend fun updatePscCode(defect: Defect, pscCode: PscCode): Unit?
    suspend fun updateQhseCode(defect: Defect, qhseCode: QhseCode): Unit?
    suspend fun updateDueDate(defect: Defect, dueDate: LocalDate?): Unit?
    suspend fun updateSuggestiveCorrectiveAction(defect: Defect, value: String?): Unit?
    suspend fun updateDepartment(defect: Defect, department: Department): Unit?
    suspend fun updateOtherDepartment(defect: Defect, value: String?): Unit?
    suspend fun updateEvidenceRequired(defect: Defect, value: EvidenceRequired): Unit?
    suspend fun updateOtherEvidenceRequired(defect: Defect, value: String?): Unit?
    suspend fun updateRectifiedPriorDisembarking(defect: Defect, value: YesNoNa): Unit?
    suspend fun updateRemarks(defect: Defect, remarks: String?): Unit?
    suspend fun updateActionRequired(defect: Defect, actionRequired: String?): Unit?

    @Deprecated("Use EditPhotoAttachment")
    suspend fun addPhotoEvidence(defect: Defect, file: String)
    /**
     * These three photo methods are deprecated in favour of EditPhotoAttachment.
     * DefectFieldActionInteractorImpl still sends add, delete and description actions through
     * them, so that routing must be moved before they can be removed.
     */
    @Deprecated("Use EditPhotoAttachment")
    suspend fun deletePhotoEvidence(defect: Defect, photoAttachment: PhotoAttachment2)
    @Deprecated("Use EditPhotoAttachment")
    suspend fun updatePhotoDescription(defect: Defect, attachment: PhotoAttachment2, description: String?)

    /**
     * The limits are compile-time Int constants in the companion. They can be read as
     * EditDefectInteractor.nameLength and similar without an instance, and used in constant
     * expressions.
     */
    companion object {
        const val nameLength = 300
        const val photoDescription = 120
        const val remarksLength = 300
        const val actionRequiredLength = 250
        const val maxDueDate = 90
        const val suggestiveCorrectiveActionLimit = 300
    }
}
