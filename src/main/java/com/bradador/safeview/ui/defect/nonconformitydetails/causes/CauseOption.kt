/*
 * Wraps the three dictionary entry kinds behind one id, title and subtitle shape, so the causes
 * screen can list and compare them alike. Immediate and root causes build their title from number
 * and name and use their type as subtitle. The companion's invoke overloads let CauseOption(x)
 * choose the subclass from the argument's static type.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause

/**
 * One row of the causes screen. Data classes, so options are equal by their entry.
 */
sealed class CauseOption {
    /**
     * id is read from the wrapped entry on each access, never stored.
     */
    abstract val id: String
    abstract val title: String
    abstract val subtitle: String?

    data class ImmediateCauseOption(val immediateCause: ImmediateCause) : CauseOption() {
        override val id get() = immediateCause.id
        // Number and name joined by a space: number 3 with name "Slip" gives the title "3 Slip".
        override val title get() = "${immediateCause.number} ${immediateCause.name}"
        override val subtitle get() = immediateCause.type
    }

    data class RootCauseOption(val rootCause: RootCause) : CauseOption() {
        override val id get() = rootCause.id
        override val title get() = "${rootCause.number} ${rootCause.name}"
        override val subtitle get() = rootCause.type
    }

    /**
     * A measure has only its name, which serves as its id.
     */
    data class MeasureCauseOption(val measure: Measure) : CauseOption() {
        override val id get() = measure.name
        override val title get() = measure.name
        /**
         * A measure has no subtitle, so this is always null.
         */
        override val subtitle: String? get() = null
    }

    companion object {
        /**
         * Overload resolution happens at compile time, so the subclass depends on the declared
         * type of the argument.
         */
        operator fun invoke(immediateCause: ImmediateCause) = ImmediateCauseOption(immediateCause)
        operator fun invoke(rootCause: RootCause) = RootCauseOption(rootCause)
        operator fun invoke(measure: Measure) = MeasureCauseOption(measure)
    }
}
