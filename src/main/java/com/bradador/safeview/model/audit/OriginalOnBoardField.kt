/*
 * A task field that carries nothing beyond its id.
 */
package com.bradador.safeview.model.audit

data class OriginalOnBoardField(override val id: String) : TaskField()
