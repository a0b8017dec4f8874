/*
 * Fragment extensions that show Material time and date pickers on the host activity's fragment
 * manager and pass the confirmed value back through a callback as kotlinx.datetime types. Dates go
 * through UTC-midnight epoch milliseconds both ways, so the chosen calendar day comes back
 * unchanged whatever the device time zone. When the fragment has no activity, nothing is shown and
 * the callback never runs.
 */
package com.bradador.safeview.ui.common

import androidx.fragment.app.Fragment

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * Only hour and minute can be picked, and the year, month and day are copied from initialDate
 * while its seconds and nanoseconds are dropped. For example, day 5 at 10:15:42 confirmed as 18:30
 * gives day 5 at 18:30:00.
 */
fun Fragment.showTimePicker(title: String, initialDate: LocalDateTime, onTimeSelected: (LocalDateTime) -> Unit) {
    MaterialTimePicker.Builder()
        .setTitleText(title)
        .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
        .setTimeFormat(TimeFormat.CLOCK_24H)
        .setHour(initialDate.hour)
        .setMinute(initialDate.minute)
        .build().also { timePicker ->
            activity?.let { activity ->
                timePicker.show(activity.supportFragmentManager, "_TimePicker")
                // Runs only when the user confirms, so cancelling or dismissing never calls
                // onTimeSelected.
                timePicker.addOnPositiveButtonClickListener {
                    onTimeSelected(
                        LocalDateTime(
                            year = initialDate.year,
                            month = initialDate.month,
                            dayOfMonth = initialDate.dayOfMonth,
                            hour = timePicker.hour,
                            minute = timePicker.minute
                        )
                    )
                }
            }
        }
}

fun Fragment.showDatePicker(title: String, onDateSelected: (LocalDate) -> Unit) {
    showDatePicker(title, null, null, onDateSelected)
}

/**
 * maxDate only counts when minDate is set, because with a null minDate no constraints are built at
 * all.
 */
fun Fragment.showDatePicker(title: String, minDate: LocalDate?, maxDate: LocalDate?, onDateSelected: (LocalDate) -> Unit) {
    MaterialDatePicker.Builder.datePicker()
        .setTitleText(title)
        .let { builder ->
            if (minDate == null) builder
            else builder.setCalendarConstraints(
                buildConstraints(
                    startMonth = minDate.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds(),
                    endMonth = maxDate?.atStartOfDayIn(TimeZone.UTC)?.toEpochMilliseconds()
                )
            )
        }
        .build()
        .also { datePicker ->
            activity?.let { activity ->
                datePicker.show(activity.supportFragmentManager, "_DatePicker")
                // The selection arrives as UTC-midnight epoch milliseconds, so reading it in UTC
                // rather than the local zone keeps the same calendar day.
                datePicker.addOnPositiveButtonClickListener {
                    Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC)
                        .let { localDateTime -> LocalDate(localDateTime.year, localDateTime.monthNumber, localDateTime.dayOfMonth) }
                        .also { localDate -> onDateSelected(localDate) }
                }
            }
        }
}

/**
 * Bounds the months shown and the days that can be picked: on or after startMonth and, when
 * endMonth is given, not after it. listOfNotNull drops the backward validator when there is no
 * end.
 */
private fun buildConstraints(startMonth: Long, endMonth: Long?) =
    CalendarConstraints.Builder()
        .setStart(startMonth)
        .also { if (endMonth != null) it.setEnd(endMonth) }
        .setValidator(
            CompositeDateValidator.allOf(
                listOfNotNull(
                    endMonth?.let { DateValidatorPointBackward.before(it) },
                    DateValidatorPointForward.from(startMonth)
                )
            )
        )
        .build()
