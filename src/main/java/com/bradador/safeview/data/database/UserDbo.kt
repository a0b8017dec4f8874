/*
 * User row holding an id together with an access token and a refresh token, all of them required.
 */
package com.bradador.safeview.data.database

data class UserDbo(
  val id: String,
  val access_token: String,
  val refresh_token: String
) {
  override fun toString(): String = """
  |UserDbo [
  |  id: $id
  |  access_token: $access_token
  |  refresh_token: $refresh_token
  |]
  """.trimMargin()
}
