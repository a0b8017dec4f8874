/*
 * Forwards a section id to the repository and returns its flow for that certificate section
 * unchanged; values are nullable, so collectors must handle a missing section.
 */
package com.bradador.safeview.core.domain.interactor.inspection.certificate

import com.bradador.safeview.core.data.CertificateRepository
import com.bradador.safeview.model.vir.CertificateSection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@Deprecated("")
class GetCertificateSectionInteractor @Inject constructor(private val certificateRepository: CertificateRepository) {

    operator fun invoke(sectionId: String): Flow<CertificateSection?> {
        return certificateRepository.getCertificateSection(sectionId)
    }
}
