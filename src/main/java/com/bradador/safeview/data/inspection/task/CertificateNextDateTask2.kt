/*
 * A certificate task variant answered with three upcoming due dates: annual, intermediate and
 * renewal, each nullable and set independently.
 */
package com.bradador.safeview.data.inspection.task

import kotlinx.datetime.LocalDate

data class CertificateNextDateTask2(
    override val definition: TaskDefinition,
    override val isNotApplicable: Boolean,
    override val originalOnBoard: Boolean?,
    override val electronicCopyOnBoard: Boolean?,
    val nextAnnualDueDate: LocalDate?,
    val nextIntermediateDueDate: LocalDate?,
    val nextRenewalDueDate: LocalDate?,
) : CertificateTask2()
