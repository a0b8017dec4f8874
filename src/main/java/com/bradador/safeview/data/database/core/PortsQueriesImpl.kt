/*
 * Upserts ports by key and reads one port by key. An upsert notifies the port lookup here and also
 * the country and inspection queries held by other classes, so that their observers refresh.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.PortDbo
import com.bradador.safeview.data.database.PortsQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PortsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PortsQueries {
  internal val findByKey: MutableList<Query<*>> = copyOnWriteList()

  /**
   * countryName is written into the country_key column. When the key already exists, every other
   * column is replaced together, so the row never mixes old and new values. ON CONFLICT(key) needs
   * key to be unique or a primary key.
   */
  override fun upsert(name: String, countryName: String, countryCode: String, cityCode: String, isPortOfRequisition: Boolean, key: String) {
    driver.execute(1811520874, """
        |INSERT INTO PortDbo(name, country_key, country_code, city_code, is_port_of_requisition, key)
        |VALUES (?, ?, ?, ?, ?, ?)
        |ON CONFLICT(key) DO UPDATE SET name = excluded.name, country_key = excluded.country_key, country_code = excluded.country_code,
        |  city_code = excluded.city_code, is_port_of_requisition = excluded.is_port_of_requisition
        """.trimMargin(), 6) {
      bindString(1, name)
      bindString(2, countryName)
      bindString(3, countryCode)
      bindString(4, cityCode)
      // Stored as 1 or 0. The reader treats only 1 as true.
      bindLong(5, if (isPortOfRequisition) 1L else 0L)
      bindString(6, key)
    }
    notifyQueries(1811520874) { database.countriesQueries.findCountriesWithPorts +
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.portsQueries.findByKey }
  }

  /**
   * Every column is read with !!, so a null in any column throws while mapping. Index 4 is read as
   * the 0/1 flag.
   */
  override fun findByKey(key: String): Query<PortDbo> = FindByKeyQuery(key) { cursor ->
    PortDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L,
      cursor.getString(5)!!
    )
  }

  private inner class FindByKeyQuery<out T : Any>(
    @JvmField
    val key: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByKey, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1615591553, """SELECT * FROM PortDbo WHERE key = ?""", 1) {
        bindString(1, key)
      }
    }

    override fun toString(): String = "ports.sq:findByKey"
  }
}
