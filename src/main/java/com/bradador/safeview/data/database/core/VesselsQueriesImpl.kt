/*
 * Upserts vessel types and vessels, and reads vessels joined with their type name. Upserts use ON
 * CONFLICT(id) DO UPDATE, so an existing row keeps its id and only the listed columns change. Each
 * write notifies listener lists owned by other query objects as well, reached through the
 * database: inspections queries that show vessel data, and for vessels also crew queries. Both
 * reads inner-join VesselTypeDbo, so a vessel appears only once its vessel_type_id has a matching
 * type row.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.FindAllVessels
import com.bradador.safeview.data.database.FindVesselById
import com.bradador.safeview.data.database.VesselDbo
import com.bradador.safeview.data.database.VesselTypeDbo
import com.bradador.safeview.data.database.VesselsQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class VesselsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), VesselsQueries {
  /**
   * Listener list for the query that lists all vessels; both upserts in this class notify it.
   */
  internal val findAllVessels: MutableList<Query<*>> = copyOnWriteList()
  /**
   * Shared by every FindVesselByIdQuery, so a notification re-runs the lookup for each id being
   * watched.
   */
  internal val findVesselById: MutableList<Query<*>> = copyOnWriteList()

  override fun upsertVesselType(VesselTypeDbo: VesselTypeDbo) {
    // When the id already exists, only the type text is overwritten in place. The row is not
    // deleted and re-inserted.
    driver.execute(-1569296916, """
        |INSERT INTO VesselTypeDbo VALUES (?, ?)
        |ON CONFLICT(id) DO UPDATE SET type = excluded.type
        """.trimMargin(), 2) {
      bindLong(1, VesselTypeDbo.id.toLong())
      bindString(2, VesselTypeDbo.type)
    }
    // These four queries are the vessel-related lists this method notifies; findByVesselId is not
    // among them.
    notifyQueries(-1569296916) { database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.vesselsQueries.findAllVessels +
          database.vesselsQueries.findVesselById }
  }

  override fun upsertVessel(VesselDbo: VesselDbo) {
    // When the id already exists, all four non-key columns take the new values, and the id is
    // kept.
    driver.execute(1694554751, """
        |INSERT INTO VesselDbo VALUES (?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET imo_number = excluded.imo_number, techgroup = excluded.techgroup, name = excluded.name, vessel_type_id = excluded.vessel_type_id
        """.trimMargin(), 5) {
      bindLong(1, VesselDbo.id.toLong())
      bindString(2, VesselDbo.imo_number)
      bindString(3, VesselDbo.techgroup)
      bindString(4, VesselDbo.name)
      bindLong(5, VesselDbo.vessel_type_id.toLong())
    }
    // This list adds findByVesselId, which upsertVesselType leaves out, so crew queries also
    // re-run after a vessel changes.
    notifyQueries(1694554751) { database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.vesselCrewQueries.findByVesselId +
          database.vesselsQueries.findAllVessels +
          database.vesselsQueries.findVesselById }
  }

  /**
   * Columns are the five VesselDbo columns followed by the type. imo_number and techgroup are read
   * as nullable; name and type must not be NULL.
   */
  override fun findAllVessels(): Query<FindAllVessels> = Query(1127370772, findAllVessels, driver, "vessel.sq", "findAllVessels", """
      |SELECT VesselDbo.*, VesselTypeDbo.type
      |FROM VesselDbo
      |JOIN VesselTypeDbo ON VesselTypeDbo.id = VesselDbo.vessel_type_id
      |ORDER BY VesselDbo.name
      """.trimMargin())
  { cursor ->
    FindAllVessels(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)!!
    )
  }

  /**
   * Uses the same mapping as findAllVessels. The query yields no row when the id is unknown or the
   * vessel's type row is missing.
   */
  override fun findVesselById(id: Int): Query<FindVesselById> = FindVesselByIdQuery(id) { cursor ->
    FindVesselById(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)!!
    )
  }

  /**
   * Keeps id so each re-execution binds the same vessel again.
   */
  private inner class FindVesselByIdQuery<out T : Any>(
    @JvmField
    val id: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findVesselById, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-960046655, """
      |SELECT VesselDbo.*, VesselTypeDbo.type
      |FROM VesselDbo
      |JOIN VesselTypeDbo ON VesselTypeDbo.id = VesselDbo.vessel_type_id
      |WHERE VesselDbo.id = ?
      """.trimMargin(), 1) {
        bindLong(1, id.toLong())
      }
    }

    override fun toString(): String = "vessel.sq:findVesselById"
  }
}
