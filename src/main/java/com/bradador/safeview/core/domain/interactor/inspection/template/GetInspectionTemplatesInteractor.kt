/*
 * Exposes the inspection templates for one vessel as a flow from the repository, passed through
 * distinctUntilChanged so that consecutive equal lists are emitted only once.
 */
package com.bradador.safeview.core.domain.interactor.inspection.template

import com.bradador.safeview.core.data.InspectionTemplateRepository
import com.bradador.safeview.model.vir.InspectionTemplate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Deprecated("")
internal class GetInspectionTemplatesInteractor @Inject constructor(
	private val templatesRepository: InspectionTemplateRepository
) {
	operator fun invoke(vesselId: Int): Flow<List<InspectionTemplate>> {
		return templatesRepository.getInspectionsTemplatesForVessel(vesselId).distinctUntilChanged()
	}
}
