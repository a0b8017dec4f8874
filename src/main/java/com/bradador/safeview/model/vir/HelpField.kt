/*
 * A TaskField kind holding an id and free text.
 */
package com.bradador.safeview.model.vir

data class HelpField(override val id: String, val text: String) : TaskField()
