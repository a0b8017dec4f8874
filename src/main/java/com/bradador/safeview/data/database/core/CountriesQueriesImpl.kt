/*
 * Stores country names and reads them joined to their ports. upsert adds a name while leaving an
 * existing one untouched, then notifies the country, inspection and port queries listed after it.
 * findCountriesWithPorts registers in its own listener list, which upsert notifies.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.CountriesQueries
import com.bradador.safeview.data.database.FindCountriesWithPorts
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CountriesQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CountriesQueries {
  /**
   * Listener list for findCountriesWithPorts. Only upsert writes in this class, and it notifies
   * this list after each call.
   */
  internal val findCountriesWithPorts: MutableList<Query<*>> = copyOnWriteList()

  override fun upsert(name: String) {
    // INSERT OR IGNORE skips a row that would break a uniqueness constraint and raises no error,
    // so repeating a name is harmless.
    driver.execute(1163359743, """INSERT OR IGNORE INTO CountryDbo VALUES (?)""", 1) {
      bindString(1, name)
    }
    // Notifies even when the insert was ignored, so observers may re-run without any change.
    notifyQueries(1163359743) { database.countriesQueries.findCountriesWithPorts +
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.portsQueries.findByKey }
  }

  /**
   * Uses an inner join, so countries without ports are left out. Rows are sorted by country, then
   * port name, so a country with two ports gives two consecutive rows that share country_name. All
   * three columns are read with !!.
   */
  override fun findCountriesWithPorts(): Query<FindCountriesWithPorts> = Query(-379868481, findCountriesWithPorts, driver, "countries.sq", "findCountriesWithPorts", """
      |SELECT CountryDbo.name AS country_name, PortDbo.key AS portKey, PortDbo.name AS portName
      |FROM CountryDbo
      |JOIN PortDbo ON PortDbo.country_key = CountryDbo.name
      |ORDER BY country_name, portName
      """.trimMargin())
  { cursor ->
    FindCountriesWithPorts(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }
}
