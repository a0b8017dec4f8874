/*
 * Formats dates and date-times for display with fixed day-first patterns, going through the
 * java.time equivalents of the kotlinx types.
 */
package com.bradador.safeview.ktx

import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime

private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

/**
 * The date as the app shows dates, e.g. 24/12/2026.
 */
fun LocalDate.toDisplayable(): String = dateFormatter.format(toJavaLocalDate())

/**
 * Adds an hours:minutes part in 24-hour form after the date, so an afternoon time shows as 14
 * rather than 2.
 */
fun LocalDateTime.toDisplayable(): String = dateTimeFormatter.format(toJavaLocalDateTime())
