/*
 * Applies single-field edits to certificate tasks and persists them. Each setter builds a modified
 * copy of the given task and passes it to save. save reruns CertificateTaskValidator2 on that copy
 * and sets definition.isCompleted to whether no rule failed, then writes the task through
 * TaskRepository. Completion therefore follows validity after every edit and is never set directly
 * by callers. The date setters cast to one subtype, so callers must pass the matching kind of
 * task.
 */
package com.bradador.safeview.interactor.task.certificate

import com.bradador.safeview.data.inspection.task.CertificateExpiryDateTask2
import com.bradador.safeview.data.inspection.task.CertificateNextDateTask2
import com.bradador.safeview.data.inspection.task.CertificateTask2
import com.bradador.safeview.data.inspection.task.TaskRepository

import javax.inject.Inject

import kotlinx.datetime.LocalDate

class UpdateCertificateTaskInteractorImpl2 @Inject constructor(
    private val taskRepository: TaskRepository
) : UpdateCertificateTaskInteractor2 {

    /**
     * Built directly rather than injected; it holds only a fixed set of rule objects, so one
     * instance serves every save.
     */
    private val validator = CertificateTaskValidator2()

    // Changing applicability resets all other certificate fields.
    override suspend fun setNotApplicable(task: CertificateTask2, value: Boolean) {
        // Example: setting true makes every rule pass, so save marks the task completed. Setting
        // false on a VirCertificatesTaskDateV1 task leaves dateOfIssue null, so save marks it
        // incomplete.
        save(
            when (task) {
                is CertificateExpiryDateTask2 -> task.copy(
                    isNotApplicable = value,
                    originalOnBoard = null,
                    electronicCopyOnBoard = null,
                    dateOfIssue = null,
                    dateOfExpiry = null
                )
                is CertificateNextDateTask2 -> task.copy(
                    isNotApplicable = value,
                    originalOnBoard = null,
                    electronicCopyOnBoard = null,
                    nextAnnualDueDate = null,
                    nextIntermediateDueDate = null,
                    nextRenewalDueDate = null
                )
            }
        )
    }

    override suspend fun setOriginalOnBoard(task: CertificateTask2, value: Boolean?) {
        save(
            when (task) {
                is CertificateExpiryDateTask2 -> task.copy(originalOnBoard = value)
                is CertificateNextDateTask2 -> task.copy(originalOnBoard = value)
            }
        )
    }

    override suspend fun setElectronicCopyOnBoard(task: CertificateTask2, value: Boolean?) {
        save(
            when (task) {
                is CertificateExpiryDateTask2 -> task.copy(electronicCopyOnBoard = value)
                is CertificateNextDateTask2 -> task.copy(electronicCopyOnBoard = value)
            }
        )
    }

    override suspend fun setDateOfIssue(task: CertificateTask2, value: LocalDate) {
        // Precondition: the task must be a CertificateExpiryDateTask2, because the cast throws
        // ClassCastException otherwise.
        save((task as CertificateExpiryDateTask2).copy(dateOfIssue = value))
    }

    override suspend fun setDateOfExpiry(task: CertificateTask2, value: LocalDate) {
        save((task as CertificateExpiryDateTask2).copy(dateOfExpiry = value))
    }

    override suspend fun setNextAnnualDueDate(task: CertificateTask2, value: LocalDate) {
        // Precondition: the task must be a CertificateNextDateTask2, because the cast throws
        // ClassCastException otherwise.
        save((task as CertificateNextDateTask2).copy(nextAnnualDueDate = value))
    }

    override suspend fun setIntermediateDueDate(task: CertificateTask2, value: LocalDate) {
        // No rule reads nextIntermediateDueDate, so this value never decides completion on its
        // own.
        save((task as CertificateNextDateTask2).copy(nextIntermediateDueDate = value))
    }

    override suspend fun setRenewalDueDate(task: CertificateTask2, value: LocalDate) {
        save((task as CertificateNextDateTask2).copy(nextRenewalDueDate = value))
    }

    private suspend fun save(certificateTask: CertificateTask2) {

        var task = certificateTask

        // Validation runs on the edited copy, so completion reflects the value just set.
        val validations = validator(task)
        val isValid = validations.isEmpty()

        // Copies the definition only when the flag differs from the result; otherwise the task is
        // saved exactly as built.
        if (task.definition.isCompleted != isValid) {
            task = when (task) {
                is CertificateExpiryDateTask2 -> {
                    task.copy(definition = task.definition.copy(isCompleted = isValid))
                }
                is CertificateNextDateTask2 -> {
                    task.copy(definition = task.definition.copy(isCompleted = isValid))
                }
            }
        }

        // The full task is written even when completion is unchanged, so the repository receives
        // every edited field.
        taskRepository.updateCertificateTask(task)
    }
}
