/*
 * Inserts image rows, changes the name and category of one, and deletes by id. Reads return the
 * FindById and FindByNonConformityId row types instead of NonConformityImagesDbo.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface NonConformityImagesQueries : Transacter {
  fun insert(NonConformityImagesDbo: NonConformityImagesDbo)

  fun update(name: String?, category: String, id: String)

  fun delete(id: String)

  fun findById(id: String): Query<FindById>

  fun findByNonConformityId(nonConformityId: String): Query<FindByNonConformityId>
}
