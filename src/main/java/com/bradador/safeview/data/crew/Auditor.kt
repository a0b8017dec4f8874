package com.bradador.safeview.data.crew

/**
 * A person of the company who may take part in an audit.
 */
data class Auditor(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val userName: String,
) {
    /**
     * The name parts that are known, or the user name when neither is.
     */
    val fullName: String = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { userName }
}
