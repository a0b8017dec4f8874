/*
 * Holds a form together with the summaries of its sections.
 */
package com.bradador.safeview.interactor.form

import com.bradador.safeview.model.audit.Form

data class FormDetails(
	val form: Form,
	val sections: List<SectionSummary>
)
