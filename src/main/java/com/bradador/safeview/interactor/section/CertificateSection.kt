package com.bradador.safeview.interactor.section

import com.bradador.safeview.data.inspection.task.CertificateTask2
import com.bradador.safeview.model.audit.Section2

/**
 * A certificate section with its certificate tasks, in task order.
 */
data class CertificateSection(
    val section: Section2,
    val tasks: List<CertificateTask2>,
)
