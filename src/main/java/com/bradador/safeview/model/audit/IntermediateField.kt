/*
 * A task field that has only an id and no other data.
 */
package com.bradador.safeview.model.audit

data class IntermediateField( override val id : String) : TaskField()
