/*
 * Deprecated two-value task type, parsed from the names of two TaskType constants.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
enum class CertificateTaskType {
    ExpiryDate, NextDate;

    companion object {
        /**
         * Does an exact, case-sensitive match against the TaskType names; any other string,
         * including an empty one, throws IllegalStateException.
         */
        fun fromString(string: String): CertificateTaskType {
            return if (string == TaskType.VirCertificatesTaskDateV1.name) {
                ExpiryDate
            } else if (string == TaskType.VirCertificatesTaskNextDueDateV1.name) {
                NextDate
            } else {
                throw IllegalStateException("Unable to parse certificate task $string")
            }
        }
    }
}
