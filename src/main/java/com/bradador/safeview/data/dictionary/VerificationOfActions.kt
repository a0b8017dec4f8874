/*
 * Wraps one name string as a Displayable whose display text is that name unchanged.
 */
package com.bradador.safeview.data.dictionary

import com.bradador.safeview.util.Displayable
import com.soywiz.korio.annotations.Keep

@Keep
@JvmInline
value class VerificationOfActions(val name: String): Displayable {
        override val displayable: String
            get() = name
    }
