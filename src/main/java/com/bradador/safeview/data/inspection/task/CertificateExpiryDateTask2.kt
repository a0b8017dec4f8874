/*
 * A certificate task answered with an issue date and an expiry date, both nullable so either may
 * be left unset.
 */
package com.bradador.safeview.data.inspection.task

import kotlinx.datetime.LocalDate

data class CertificateExpiryDateTask2(
    override val definition: TaskDefinition,
    override val isNotApplicable: Boolean,
    override val originalOnBoard: Boolean?,
    override val electronicCopyOnBoard: Boolean?,
    val dateOfIssue: LocalDate?,
    val dateOfExpiry: LocalDate?
) : CertificateTask2()
