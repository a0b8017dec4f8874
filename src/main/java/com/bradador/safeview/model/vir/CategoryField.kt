/*
 * Task field pairing an id with a set of categories, so no duplicates.
 */
package com.bradador.safeview.model.vir

data class CategoryField(
    override val id: String,
    val categories: Set<String>,
) : TaskField()
