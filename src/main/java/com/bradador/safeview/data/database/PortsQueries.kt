/*
 * Upserts a port from its separate field values, with the key passed last, and looks up a single
 * port by key.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PortsQueries : Transacter {
  fun upsert(name: String, countryName: String, countryCode: String, cityCode: String, isPortOfRequisition: Boolean, key: String)

  fun findByKey(key: String): Query<PortDbo>
}
