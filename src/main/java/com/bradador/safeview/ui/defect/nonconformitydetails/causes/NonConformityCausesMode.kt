/*
 * The three lists the causes screen can edit, each carrying its label text.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes

enum class NonConformityCausesMode(val displayableString: String) {
    ImmediateCause("Immediate cause"),
    RootCause("Root cause"),
    Measure("Measures to prevent"),
}
