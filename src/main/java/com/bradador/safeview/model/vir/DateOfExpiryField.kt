/*
 * A TaskField kind whose only data is its id.
 */
package com.bradador.safeview.model.vir

data class DateOfExpiryField(override val id: String) : TaskField()
