package com.bradador.safeview.util

/**
 * A value that has a text to show to the person, which may differ from its serialized form.
 */
interface Displayable {
    val displayable: String
}
