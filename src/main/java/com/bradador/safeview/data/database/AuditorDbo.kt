/*
 * Row of the auditor table; first and last name may be null, while user name is required.
 */
package com.bradador.safeview.data.database

data class AuditorDbo(
  val id: String,
  val first_name: String?,
  val last_name: String?,
  val user_name: String
) {
  override fun toString(): String = """
  |AuditorDbo [
  |  id: $id
  |  first_name: $first_name
  |  last_name: $last_name
  |  user_name: $user_name
  |]
  """.trimMargin()
}
