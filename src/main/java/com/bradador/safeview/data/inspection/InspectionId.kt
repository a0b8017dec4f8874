/*
 * Aliases that type inspection and section ids as plain strings, with no checks.
 */
package com.bradador.safeview.data.inspection

typealias InspectionId = String

typealias SectionId = String
