/*
 * Contract for a flow of templates, each paired with a support flag.
 */
package com.bradador.safeview.interactor.template

import kotlinx.coroutines.flow.Flow

interface GetInspectionTemplatesInteractor2 {

    operator fun invoke(): Flow<List<InspectionTemplateInfo>>
}
