/*
 * Holds three numeric limits and a due-date range whose upper bound may be null.
 */
package com.bradador.safeview.interactor.task.checklist

import kotlinx.datetime.LocalDate

data class ChecklistTaskConstraints(
  val remarkLimit: Int,
  val actionRequiredLimit: Int,
  val photoDescriptionLimit: Int,
  val minDueDate: LocalDate,
  val maxDueDate: LocalDate?,
)
