/*
 * A task field that holds only its id, so equality and copy depend on that id alone.
 */
package com.bradador.safeview.model.audit

data class DateOfExpiryField(override val id: String) : TaskField()
