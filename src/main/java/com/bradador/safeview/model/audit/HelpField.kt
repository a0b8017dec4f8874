/*
 * A task field identified by its id that carries a single text string.
 */
package com.bradador.safeview.model.audit

data class HelpField( override val id : String, val text : String) : TaskField()
