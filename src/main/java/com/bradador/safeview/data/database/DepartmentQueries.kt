/*
 * Adds, removes and lists department names; findAll yields bare strings, not DepartmentDbo rows.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface DepartmentQueries : Transacter {
  fun delete(name: String)

  fun insertOrIgnore(departmentDbo: DepartmentDbo)

  fun findAll(): Query<String>

}
