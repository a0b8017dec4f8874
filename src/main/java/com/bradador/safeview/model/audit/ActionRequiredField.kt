/*
 * A task field that holds only its id, so two instances are equal exactly when their ids match.
 */
package com.bradador.safeview.model.audit

data class ActionRequiredField(override val id: String) : TaskField()
