/*
 * Converts database rows into domain task objects, and task results both ways between domain and
 * row form. Certificate and checklist tasks are built from joined query rows; each copies the same
 * shared TaskDefinition fields and then adds data specific to its kind. The checklist mapper also
 * receives the score result row, the additional result fields keyed by template, and the photos,
 * all loaded by the caller. It picks the field set from the score row's result type. Results keep
 * port and vessel as objects in the domain and only as keys in the row, so reading them back needs
 * the caller to resolve those keys.
 */
package com.bradador.safeview.data.inspection.task

import com.bradador.safeview.data.database.FindCertificateTask
import com.bradador.safeview.data.database.FindChecklistTask
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.model.audit.TaskType2

/**
 * Copies each column one to one. The same field list is repeated inline in the certificate and
 * checklist mappers below, so a new TaskDefinition field without a default has to be filled in at
 * each of those places too.
 */
fun TaskDbo.toTaskDefinition(): TaskDefinition = TaskDefinition(
    id = this.id,
    sectionId = this.section_id,
    taskTemplateId = this.task_template_id,
    orderId = this.order_id,
    question = this.question,
    subSection = this.sub_section,
    helpText = this.help_text,
    type = this.task_type,
    tag = this.tag,
    isCompleted = this.is_completed,
)

/**
 * Port and vessel arrive already resolved because the row keeps only their ids; source is always
 * "Task" whatever the row holds.
 */
fun TaskResultsDbo.toTaskResult(port: Port?, vessel: Vessel?): TaskResult = TaskResult(
    id = id,
    taskId = task_id,
    resultId = result_id,
    resultType = result_type,
    name = name,
    section = section,
    source = "Task",
    groupId = group_id,
    recordId = record_id,
    yesNo = either_yes_no,
    notApplicable = not_applicable,
    score = score,
    text = text,
    dateTime = date_time,
    date = date,
    integer = integer,
    decimal = decimal,
    crew = crew,
    port = port,
    boolean = boolean,
    vessel = vessel,
)

/**
 * Writes back only the port key and vessel id, and always stores "Task" as the source.
 */
fun TaskResult.toDbo(): TaskResultsDbo = TaskResultsDbo(
    id = id,
    task_id = taskId,
    result_id = resultId,
    result_type = resultType,
    name = name,
    section = section,
    source = "Task",
    group_id = groupId,
    record_id = recordId,
    integer = integer,
    either_yes_no = yesNo,
    not_applicable = notApplicable,
    score = score,
    text = text,
    date_time = dateTime,
    date = date,
    crew = crew,
    port = port?.key,
    boolean = boolean,
    decimal = decimal,
    vessel = vessel?.id,
)


/**
 * Chooses the certificate shape from task_type alone. Only VirCertificatesTaskDateV1 yields an
 * issue/expiry-date task; every other type yields a next-due-date task, including a type that is
 * not a certificate type at all.
 */
fun FindCertificateTask.toCertificateTask(): CertificateTask2 {
    return if (task_type == TaskType2.VirCertificatesTaskDateV1)
        // The expiry variant takes the issue and expiry dates and ignores the three next-due-date
        // columns; the next-date variant below does the reverse. Both keep not-applicable,
        // original-on-board and electronic-copy flags.
        CertificateExpiryDateTask2(
            TaskDefinition(
                id = id,
                sectionId = section_id,
                taskTemplateId = task_template_id,
                orderId = order_id,
                question = question,
                subSection = sub_section,
                helpText = help_text,
                type = task_type,
                tag = tag,
                isCompleted = is_completed,
            ),
            isNotApplicable = not_applicable,
            originalOnBoard = original_on_board,
            electronicCopyOnBoard = electronic_copy_on_board,
            dateOfIssue = date_of_issue,
            dateOfExpiry = date_of_expiry,
        )
    else
        CertificateNextDateTask2(
            TaskDefinition(
                id = id,
                sectionId = section_id,
                taskTemplateId = task_template_id,
                orderId = order_id,
                question = question,
                subSection = sub_section,
                helpText = help_text,
                type = task_type,
                tag = tag,
                isCompleted = is_completed,
            ),
            isNotApplicable = not_applicable,
            originalOnBoard = original_on_board,
            electronicCopyOnBoard = electronic_copy_on_board,
            nextAnnualDueDate = next_annual_duedate,
            nextIntermediateDueDate = next_intermediate_duedate,
            nextRenewalDueDate = next_renewal_duedate
        )
}

/**
 * Expects score to be this task's score result row: its result_type selects the field set and its
 * id becomes scoreTaskResultId. The additionalFields map reaches only the yes/no variant and is
 * dropped for the ranked one, while photos go to both.
 */
fun FindChecklistTask.toChecklistTask(
    score: TaskResultsDbo,
    additionalFields: Map<TaskResultTemplate, TaskResult>,
    photo: List<PhotoAttachment2>
): ChecklistTask2 {
    // A defect exists only when the joined row has a defect id; otherwise defect stays null. An
    // unknown category string makes DefectCategory2.valueOf throw, and a null source becomes an
    // empty string.
    val defect = this.id__?.let {
        Defect(
            id = it,
            inspectionId = inspection_id,
            checklistTaskId = checklist_task_id,
            source = source ?: "",
            action = action,
            category = this.category?.let { DefectCategory2.valueOf(it) },
            dueDate = due_date,
            name = name,
            remarks = remarks,
            pscCode = psc_code,
            qhseCode = qhse_code,
            suggestiveCorrectiveAction = suggestive_corrective_action,
            rectifiedPriorDisembarking = rectified_prior_disembarking,
            department = department,
            otherDepartment = other_department,
            evidenceRequired = evidence_required,
            otherEvidenceRequired = other_evidence_required,
        )
    }

    // Only two result types are accepted. A score row with any other result_type throws an
    // IllegalStateException without a message, so that task cannot be mapped.
    val fields: ChecklistTaskFields = when (score.result_type) {
        // Yes/no scoring: score is either_yes_no, and a null not_applicable is read as false,
        // meaning applicable.
        TaskResultType.ScoreEither -> ChecklistTaskFields.AuditChecklistTaskFields(
            scoreTaskResultId = score.id,
            isNotApplicable = score.not_applicable ?: false,
            remark = remark,
            defect = defect,
            photoAttachments = photo,
            score = score.either_yes_no,
            additionalFields = additionalFields,
        )

        // Ranked scoring: score is the numeric score column, and the soft action flag and due date
        // come from the checklist task row rather than the score row.
        TaskResultType.ScoreRank -> ChecklistTaskFields.VirChecklistTaskFields(
            scoreTaskResultId = score.id,
            isNotApplicable = score.not_applicable ?: false,
            remark = remark,
            defect = defect,
            photoAttachments = photo,
            score = score.score,
            softActionRequired = soft_action_required,
            softDueDate = soft_due_date,
        )

        else -> throw IllegalStateException()
    }
    // The description's checklistTaskId comes from id_ (the checklist task row), a different column
    // from the score row id placed in fields.
    return ChecklistTask2(
        definition = TaskDefinition(
            id = id,
            sectionId = section_id,
            taskTemplateId = task_template_id,
            orderId = order_id,
            question = question,
            subSection = sub_section,
            helpText = help_text,
            type = task_type,
            tag = tag,
            isCompleted = is_completed,
        ),
        description = ChecklistTaskDescription(
            checklistTaskId = id_,
            weight = weight,
            maxDueDate = max_due_date,
            pms = pms,
            psc = psc,
            viq = viq,
            sms = sms,
        ),
        fields = fields
    )
}
