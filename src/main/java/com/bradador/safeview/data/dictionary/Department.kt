/*
 * Wraps a department name in an inline value class that serializes as the bare name and shows it
 * as its display text.
 */
package com.bradador.safeview.data.dictionary

import com.bradador.safeview.util.Displayable
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Department(val name: String) : Displayable {

  companion object {
    val others = Department("Others")
  }

  override val displayable: String
    get() = name
}
