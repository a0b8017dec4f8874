/*
 * Task field subtype whose only data, and equality key, is its identifier.
 */
package com.bradador.safeview.model.audit

data class ScoreField(override val id: String) : TaskField()
