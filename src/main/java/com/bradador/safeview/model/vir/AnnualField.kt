/*
 * Task field holding only an id, so equal instances share that id.
 */
package com.bradador.safeview.model.vir

data class AnnualField(override val id: String) : TaskField()
