/*
 * Task field with only an id; never equals a ScoreField, since data-class equality checks the
 * class.
 */
package com.bradador.safeview.model.audit

data class ScoreFieldAudit(override val id: String) : TaskField()
