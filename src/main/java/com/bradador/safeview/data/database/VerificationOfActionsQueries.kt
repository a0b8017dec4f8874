/*
 * Adds a name unless it is already present, deletes one by name, and lists every stored name as a
 * String.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface VerificationOfActionsQueries : Transacter {
  fun delete(name: String)

  fun insertOrIgnore(verificationOfActionsDbo: VerificationOfActionsDbo)

  fun findAll(): Query<String>
}
