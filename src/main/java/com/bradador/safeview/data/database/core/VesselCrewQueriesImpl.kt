/*
 * Stores crew members per vessel and reads them back for one vessel, sorted by name. Ints are
 * widened to Long for binding and narrowed with toInt when read. Inserts and per-vessel deletes
 * both notify the single findByVesselId listener list. That list is shared by every
 * FindByVesselIdQuery, so every crew query, whatever its vessel, re-runs after either write.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.VesselCrewDbo
import com.bradador.safeview.data.database.VesselCrewQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class VesselCrewQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), VesselCrewQueries {
  /**
   * Shared by all FindByVesselIdQuery instances regardless of vesselId. This module's vessel
   * upsert also notifies it.
   */
  internal val findByVesselId: MutableList<Query<*>> = copyOnWriteList()

  override fun insertOrReplace(VesselCrewDbo: VesselCrewDbo) {
    // Bind positions 1 to 5 match the mapper's read order: id, first_name, last_name, rank,
    // vessel_id.
    driver.execute(-1616929548, """INSERT OR REPLACE INTO VesselCrewDbo VALUES (?, ?, ?, ?, ?)""", 5) {
      bindLong(1, VesselCrewDbo.id.toLong())
      bindString(2, VesselCrewDbo.first_name)
      bindString(3, VesselCrewDbo.last_name)
      bindString(4, VesselCrewDbo.rank)
      bindLong(5, VesselCrewDbo.vessel_id.toLong())
    }
    notifyQueries(-1616929548) { database.vesselCrewQueries.findByVesselId }
  }

  /**
   * rank at column 3 is the only column read without !!, so it may be null. toInt keeps only the
   * low 32 bits of a stored value beyond Int range.
   */
  override fun findByVesselId(vesselId: Int): Query<VesselCrewDbo> = FindByVesselIdQuery(vesselId) { cursor ->
    VesselCrewDbo(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt()
    )
  }

  override fun deleteByVesselId(vesselId: Int) {
    // Removes the whole crew of one vessel. A vessel with no crew deletes zero rows.
    driver.execute(1871045421, """DELETE FROM VesselCrewDbo WHERE vessel_id = ?""", 1) {
      bindLong(1, vesselId.toLong())
    }
    notifyQueries(1871045421) { database.vesselCrewQueries.findByVesselId }
  }

  /**
   * Keeps vesselId so each re-execution after a notification binds the same vessel again.
   */
  private inner class FindByVesselIdQuery<out T : Any>(
    @JvmField
    val vesselId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByVesselId, mapper) {
    override fun execute(): SqlCursor {
      // Ties on last_name are broken by first_name. For example, a last name starting with B comes
      // before one starting with S.
      return driver.executeQuery(-2007800509, """SELECT * FROM VesselCrewDbo WHERE vessel_id = ? ORDER BY last_name, first_name""", 1) {
        bindLong(1, vesselId.toLong())
      }
    }

    override fun toString(): String = "vesselcrew.sq:findByVesselId"
  }
}
