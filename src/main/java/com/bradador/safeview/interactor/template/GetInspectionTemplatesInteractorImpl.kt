/*
 * Turns the repository's flow of template lists into a flow of InspectionTemplateInfo lists,
 * pairing each template with the repository's support check for its id.
 */
package com.bradador.safeview.interactor.template

import com.bradador.safeview.data.template.InspectionTemplateRepository2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetInspectionTemplatesInteractorImpl @Inject constructor(
    private val templateRepository: InspectionTemplateRepository2
) : GetInspectionTemplatesInteractor2 {

    override fun invoke(): Flow<List<InspectionTemplateInfo>> {
        // Support is checked again for every template each time the repository emits a new list.
        return templateRepository.getInspectionTemplates().map { templates ->
            templates.map { template ->
                InspectionTemplateInfo(template, templateRepository.isSupported(template.id))
            }
        }
    }
}
