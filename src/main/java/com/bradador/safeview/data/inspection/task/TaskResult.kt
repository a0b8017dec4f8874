/*
 * Holds one recorded result of an inspection task as an immutable value: its task, section and
 * source, plus one nullable slot for each kind of value it can carry. Callers either set every
 * field through the primary constructor or use the shorter secondary constructor, which leaves
 * five fields null.
 */
package com.bradador.safeview.data.inspection.task

import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.vessel.Vessel
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Equality, hashCode and copy cover all 21 primary fields. The secondary constructor takes section
 * before name but passes each to its own property, so positional calls to it must follow its own
 * order, not the primary one.
 */
data class TaskResult(
  val id: String,
  val taskId: String,
  val resultId: String?,
  val resultType: TaskResultType,
  val name: String?,
  val section: String?,
  val source: String,
  val groupId: String?,
  val recordId: Int?,
  val yesNo: Boolean?,
  val notApplicable: Boolean?,
  val score: Int?,
  val text: String?,
  val dateTime: LocalDateTime?,
  val date: LocalDate?,
  val integer: Int?,
  val decimal: Double?,
  val crew: String?,
  val port: Port?,
  val boolean: Boolean?,
  val vessel: Vessel?,
) {
  // Builds a result without resultId, groupId, yesNo, notApplicable and score.
  constructor(
    id: String,
    taskId: String,
    resultType: TaskResultType,
    source: String,
    section: String? = null,
    name: String? = null,
    recordId: Int? = null,
    text: String? = null,
    dateTime: LocalDateTime? = null,
    date: LocalDate? = null,
    integer: Int? = null,
    decimal: Double? = null,
    crew: String? = null,
    port: Port? = null,
    boolean: Boolean? = null,
    vessel: Vessel? = null,
  ) : this(
    id,
    taskId,
    null,
    resultType,
    name,
    section,
    source,
    null,
    recordId,
    null,
    null,
    null,
    text,
    dateTime,
    date,
    integer,
    decimal,
    crew,
    port,
    boolean,
    vessel,
  )
}
