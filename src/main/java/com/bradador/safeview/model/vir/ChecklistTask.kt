/*
 * Serializable record of one checklist task, pairing template data such as section, order, weight
 * and question with inspection results such as score, remark, category, due date and photos.
 */
package com.bradador.safeview.model.vir

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Deprecated with an empty message; a null, negative or above-3 score counts as neither not
 * applicable nor a defect.
 */
@Deprecated("")
@Serializable
data class ChecklistTask(
    val id: String,
    val sectionId: String,
    val taskTemplateId: String,
    val orderId: Int,
    val question: String,
    val subSection: String,
    val weight: Int,
    val maxDueDate: Int,
    val helpText: String?,
    val PMS: String?,
    val PSC: String?,
    val VIQ: String?,

    val score: Int? = null,
    val remark: String? = null,
    val action: String? = null,
    val category: DefectCategory? = null,
    val isCompleted: Boolean,
    @Serializable(with = LocalDateSerializer::class)
    val dueDate: LocalDate? = null,

    val photoAttachments: List<PhotoAttachment>? = null
) {
    // A score of 0 marks the task as not applicable
    fun isNotApplicable(): Boolean = score != null && score == 0

    // Scores from 1 to 3 mark a defect
    val hasDefect: Boolean
        get() = score in 1..3
}
