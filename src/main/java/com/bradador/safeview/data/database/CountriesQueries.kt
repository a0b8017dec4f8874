/*
 * Country queries: upsert by name, and list country and port pairs.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CountriesQueries : Transacter {
  fun upsert(name: String)

  fun findCountriesWithPorts(): Query<FindCountriesWithPorts>
}
