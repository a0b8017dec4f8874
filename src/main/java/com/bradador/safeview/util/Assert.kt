package com.bradador.safeview.util

/**
 * Checks an invariant in every build, unlike the JVM's assert.
 */
fun assert_(value: Boolean, lazyMessage: () -> Any) {
    if (!value) throw AssertionError(lazyMessage())
}
