/*
 * Contract for streaming a certificate section with its tasks.
 */
package com.bradador.safeview.interactor.section

import kotlinx.coroutines.flow.Flow

interface GetCertificateSectionDetailsInteractor {
    operator fun invoke(sectionId: String): Flow<CertificateSection>
}
