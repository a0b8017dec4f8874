/*
 * Holds the tenant configuration: a company name, a GraphQL URL, OAuth settings and a colour
 * scheme. The OAuth settings and colour scheme are objects, so the nested Adapter supplies
 * converters that store each one as a String column.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.tenant.ColorScheme
import com.bradador.safeview.data.tenant.OAuthConfig
import com.squareup.sqldelight.ColumnAdapter

data class TenantConfigDbo(
  val company_name: String,
  val auth_config: OAuthConfig,
  val graphql_url: String,
  val color_scheme: ColorScheme
) {
  override fun toString(): String = """
  |TenantConfigDbo [
  |  company_name: $company_name
  |  auth_config: $auth_config
  |  graphql_url: $graphql_url
  |  color_scheme: $color_scheme
  |]
  """.trimMargin()

  class Adapter(
    val auth_configAdapter: ColumnAdapter<OAuthConfig, String>,
    val color_schemeAdapter: ColumnAdapter<ColorScheme, String>
  )
}
