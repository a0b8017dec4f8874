/*
 * A task field with an id and three optional cardinality values, each null unless given.
 */
package com.bradador.safeview.model.audit

data class CardinalityFieldAudit(
    override val id: String,
    val cardinality: String? = null,
    val minCardinality: Int? = null,
    val maxCardinality: Int? = null
) : TaskField()
