/*
 * Reads, replaces and clears rows of TenantConfigDbo through the SqlDriver, converting the auth
 * config and color scheme columns to and from strings with adapters taken from the database
 * object. Each write runs its statement and then notifies the findTenantConfig listener list. Any
 * live Query made by findTenantConfig therefore re-executes and sees the new contents.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.TenantConfigDbo
import com.bradador.safeview.data.database.TenantConfigQueries
import com.bradador.safeview.data.tenant.ColorScheme
import com.bradador.safeview.data.tenant.OAuthConfig
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TenantConfigQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TenantConfigQueries {
  /**
   * Listener list for every Query made by findTenantConfig. The write methods reach it through
   * database.tenantConfigQueries and notify it. A copy-on-write list lets listeners be added while
   * a notification pass iterates over it.
   */
  internal val findTenantConfig: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * is mapped by column position, so the mapper relies on the table order company_name,
   * auth_config, graphql_url, color_scheme. A NULL in any column throws at its !!.
   */
  override fun findTenantConfig(): Query<TenantConfigDbo> = Query(594525182, findTenantConfig, driver, "tenantconfig.sq", "findTenantConfig", """SELECT * FROM TenantConfigDbo""")
  { cursor ->
    TenantConfigDbo(
      cursor.getString(0)!!,
      database.TenantConfigDboAdapter.auth_configAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      database.TenantConfigDboAdapter.color_schemeAdapter.decode(cursor.getString(3)!!)
    )
  }

  override fun insertOrReplace(TenantConfigDbo: TenantConfigDbo) {
    // INSERT OR REPLACE removes any existing row that breaks a uniqueness constraint before
    // inserting. Bind indices 1 to 4 follow the same column order the mapper reads.
    driver.execute(224809401, """INSERT OR REPLACE INTO TenantConfigDbo VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, TenantConfigDbo.company_name)
      bindString(2, database.TenantConfigDboAdapter.auth_configAdapter.encode(TenantConfigDbo.auth_config))
      bindString(3, TenantConfigDbo.graphql_url)
      bindString(4, database.TenantConfigDboAdapter.color_schemeAdapter.encode(TenantConfigDbo.color_scheme))
    }
    // Notification comes after the statement, so re-run queries read the new row. Inside a
    // transaction, TransacterImpl holds it until commit.
    notifyQueries(224809401) { database.tenantConfigQueries.findTenantConfig }
  }

  override fun deleteAll() {
    driver.execute(-1749482389, """DELETE FROM TenantConfigDbo""", 0)
    // After this, findTenantConfig listeners re-run and get an empty result.
    notifyQueries(-1749482389) { database.tenantConfigQueries.findTenantConfig }
  }
}
