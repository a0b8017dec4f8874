/*
 * Holds two integer limits, one for text fields and one for number fields.
 */
package com.bradador.safeview.interactor.task.general

data class GeneralTaskFieldsConstraints(
    val textFieldLimit: Int,
    val numberFieldLimit: Int,
)
