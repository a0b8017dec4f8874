/*
 * Starts a template sync through the repository and returns its OperationProgress flow unchanged;
 * the sync is forced unless the caller passes false.
 */
package com.bradador.safeview.core.domain.interactor.inspection.template

import com.bradador.safeview.core.data.InspectionTemplateRepository
import com.bradador.safeview.model.audit.OperationProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@Deprecated("")
internal class SyncInspectionsTemplateInteractor @Inject constructor(
	private val templatesRepository: InspectionTemplateRepository
) {
	operator fun invoke(force: Boolean = true): Flow<OperationProgress> {
		return templatesRepository.syncTemplates(force)
	}
}
