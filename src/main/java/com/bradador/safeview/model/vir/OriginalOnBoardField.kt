/*
 * TaskField subtype identified only by its id; instances with equal ids are equal.
 */
package com.bradador.safeview.model.vir

data class OriginalOnBoardField(
    override val id: String
) : TaskField()
