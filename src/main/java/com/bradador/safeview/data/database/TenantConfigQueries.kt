/*
 * Reads the stored tenant configuration, which takes no key, inserts or replaces it, and deletes
 * every row.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.tenant.ColorScheme
import com.bradador.safeview.data.tenant.OAuthConfig
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TenantConfigQueries : Transacter {
  fun findTenantConfig(): Query<TenantConfigDbo>

  fun insertOrReplace(TenantConfigDbo: TenantConfigDbo)

  fun deleteAll()
}
