/*
 * Declares the certificate contract: section and task lookups return Flows that callers collect,
 * and saving a task is a suspend call.
 */
package com.bradador.safeview.core.data

import com.bradador.safeview.model.vir.CertificateSection
import com.bradador.safeview.model.vir.CertificateTask
import kotlinx.coroutines.flow.Flow

@Deprecated("")
interface CertificateRepository {

    /**
     * Get certificate section
     *
     * @param id certificate section id
     */
    fun getCertificateSection(
        id: String
    ): Flow<CertificateSection>

    fun getCertificateSections(
        inspectionId: String
    ): Flow<List<CertificateSection>>

    fun getCertificateTask(
        certificateTaskId: String
    ): Flow<CertificateTask>

    suspend fun updateCertificateTask(certificateTask: CertificateTask)

    /**
     * This Flow's element type is nullable, unlike getCertificateTask, so collectors must handle a
     * null emission.
     */
    fun getNextCertificateTask(certificateTask: CertificateTask): Flow<CertificateTask?>

}
