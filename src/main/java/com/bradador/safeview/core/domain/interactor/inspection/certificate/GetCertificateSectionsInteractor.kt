/*
 * Returns the repository's flow of certificate sections for one inspection, passed through
 * distinctUntilChanged, so a collector receives a list only when it differs by equality from the
 * one emitted before it.
 */
package com.bradador.safeview.core.domain.interactor.inspection.certificate

import com.bradador.safeview.core.data.CertificateRepository
import com.bradador.safeview.model.vir.CertificateSection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Deprecated("")
class GetCertificateSectionsInteractor @Inject constructor(private val certificateRepository: CertificateRepository) {

    operator fun invoke(inspectionId: String): Flow<List<CertificateSection>> {
        return certificateRepository.getCertificateSections(inspectionId).distinctUntilChanged()
    }
}
