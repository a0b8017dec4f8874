/*
 * Lists the states an inspection can be in, with a display label for each and a lenient way to
 * parse one from text.
 */
package com.bradador.safeview.model.audit

enum class InspectionStatus
{
    APPROVED,
    DELETED,
    IN_PROGRESS,
    PENDING_APPROVAL,
    REJECTED,
    UNKNOWN;

    // Gives the human-readable label for showing this status in the interface.
    fun getDisplayable() : String =
        when(this)
        {
            APPROVED -> "Approved"
            DELETED -> "Deleted"
            IN_PROGRESS -> "In progress"
            PENDING_APPROVAL -> "Pending approval"
            REJECTED -> "Rejected"
            UNKNOWN -> "Unknown"
        }

    companion object {
        /**
         * Matches only the exact upper-case names, so lower-case, empty or unknown text yields
         * UNKNOWN instead of throwing as valueOf would.
         */
        fun tryValueOf(value : String) : InspectionStatus {
            return when (value) {
                "DELETED" -> DELETED
                "PENDING_APPROVAL" -> PENDING_APPROVAL
                "IN_PROGRESS" -> IN_PROGRESS
                "REJECTED" -> REJECTED
                "APPROVED" -> APPROVED
                else -> UNKNOWN
            }
        }
    }
}
