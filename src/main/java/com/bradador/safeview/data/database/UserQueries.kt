/*
 * Reads, inserts and deletes stored users, and replaces the two tokens of a single user by id. The
 * getUser overload that takes a mapper builds any type from the three columns.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserQueries : Transacter {
  fun <T : Any> getUser(mapper: (id: String, access_token: String, refresh_token: String) -> T): Query<T>

  fun getUser(): Query<UserDbo>

  fun insertUser(UserDbo: UserDbo)

  fun updateUser(accessToken: String, refreshToken: String, userId: String)

  fun deleteAllUsers()
}
