/*
 * Stores and queries non-conformity records in NonConformityDbo, fifteen columns of which the
 * mappers require only id and last_update_date. insert, update, delete and deleteBySectionId write
 * through the driver. They then call notifyQueries with four of this class's listener lists plus
 * the findById and findByNonConformityId lists of database.nonConformityImagesQueries, so image
 * lookups refresh as well. The four row readers share one column mapping that turns stored text
 * back into dates, instants and cause or measure lists through database.NonConformityDboAdapter.
 * findSectionNameBySectionId instead reads a single name from SectionDbo. A NULL section_id marks
 * a record that findCustomByInspectionId returns and the section-based readers skip.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.NonConformity2Queries
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

internal class NonConformity2QueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), NonConformity2Queries {
  /**
   * Each list holds the live Query objects of the reader with the same name; the four write
   * methods pass four of these lists to notifyQueries.
   */
  internal val findById: MutableList<Query<*>> = copyOnWriteList()
  internal val findBySectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findCustomByInspectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findSectionNonConformityByInspectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findSectionNameBySectionId: MutableList<Query<*>> = copyOnWriteList()

  override fun insert(NonConformityDbo: NonConformityDbo) {
    // Values are positional with no conflict clause, so binds 1 to 15 must follow the table's
    // column order exactly.
    driver.execute(1152397354, """
        |INSERT INTO NonConformityDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
      bindString(1, NonConformityDbo.id)
      bindString(2, NonConformityDbo.inspection_id)
      bindString(3, NonConformityDbo.section_id)
      bindString(4, NonConformityDbo.name)
      // last_update_date is required and always encoded; the nullable fields below go through
      // their adapter only when set, and a null is bound as SQL NULL.
      bindString(5, database.NonConformityDboAdapter.last_update_dateAdapter.encode(NonConformityDbo.last_update_date))
      bindString(6, NonConformityDbo.action)
      bindString(7, NonConformityDbo.remarks)
      bindString(8, NonConformityDbo.due_date?.let { database.NonConformityDboAdapter.due_dateAdapter.encode(it) })
      // Each cause or measure list is stored as one encoded string, and an empty list is still
      // encoded and stored, so only null leaves the column NULL.
      bindString(9, NonConformityDbo.immediate_cause?.let { database.NonConformityDboAdapter.immediate_causeAdapter.encode(it) })
      bindString(10, NonConformityDbo.immediate_cause_remarks)
      bindString(11, NonConformityDbo.root_cause?.let { database.NonConformityDboAdapter.root_causeAdapter.encode(it) })
      bindString(12, NonConformityDbo.root_cause_remarks)
      bindString(13, NonConformityDbo.measures_to_prevent?.let { database.NonConformityDboAdapter.measures_to_preventAdapter.encode(it) })
      bindString(14, NonConformityDbo.measures_to_prevent_remarks)
      bindString(15, NonConformityDbo.measures_to_prevent_due_date?.let { database.NonConformityDboAdapter.measures_to_prevent_due_dateAdapter.encode(it) })
    }
    // Image queries are refreshed too, so anything observing images re-queries after a record is
    // added.
    notifyQueries(1152397354) { database.nonConformity2Queries.findById +
          database.nonConformity2Queries.findBySectionId +
          database.nonConformity2Queries.findCustomByInspectionId +
          database.nonConformity2Queries.findSectionNonConformityByInspectionId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId }
  }

  /**
   * Overwrites every editable column in one statement, so passing null clears a column; for
   * example, due_date = null stores NULL rather than keeping the old date. inspection_id and
   * section_id are never changed, and id is bound last because it sits in the WHERE clause.
   */
  override fun update(action: String?, remarks: String?, name: String?, due_date: LocalDate?, immediate_cause: List<ImmediateCause>?, immediate_cause_remarks: String?, root_cause: List<RootCause>?, root_cause_remarks: String?, measures_to_prevent: List<Measure>?, measures_to_prevent_due_date: LocalDate?, measures_to_prevent_remarks: String?, last_update_date: Instant, id: String) {
    driver.execute(425302951, """
        |UPDATE NonConformityDbo SET action = ?, remarks = ?, name = ?, due_date = ?, immediate_cause = ?,
        |  immediate_cause_remarks = ?, root_cause = ?, root_cause_remarks = ?, measures_to_prevent = ?,
        |  measures_to_prevent_due_date = ?, measures_to_prevent_remarks = ?, last_update_date = ?
        |WHERE id = ?
        """.trimMargin(), 13) {
      bindString(1, action)
      bindString(2, remarks)
      bindString(3, name)
      bindString(4, due_date?.let { database.NonConformityDboAdapter.due_dateAdapter.encode(it) })
      bindString(5, immediate_cause?.let { database.NonConformityDboAdapter.immediate_causeAdapter.encode(it) })
      bindString(6, immediate_cause_remarks)
      bindString(7, root_cause?.let { database.NonConformityDboAdapter.root_causeAdapter.encode(it) })
      bindString(8, root_cause_remarks)
      bindString(9, measures_to_prevent?.let { database.NonConformityDboAdapter.measures_to_preventAdapter.encode(it) })
      bindString(10, measures_to_prevent_due_date?.let { database.NonConformityDboAdapter.measures_to_prevent_due_dateAdapter.encode(it) })
      bindString(11, measures_to_prevent_remarks)
      bindString(12, database.NonConformityDboAdapter.last_update_dateAdapter.encode(last_update_date))
      bindString(13, id)
    }
    notifyQueries(425302951) { database.nonConformity2Queries.findById +
          database.nonConformity2Queries.findBySectionId +
          database.nonConformity2Queries.findCustomByInspectionId +
          database.nonConformity2Queries.findSectionNonConformityByInspectionId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId }
  }

  /**
   * A missing id deletes nothing, yet all six listener lists are still notified.
   */
  override fun delete(id: String) {
    driver.execute(-1150365096, """DELETE FROM NonConformityDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    notifyQueries(-1150365096) { database.nonConformity2Queries.findById +
          database.nonConformity2Queries.findBySectionId +
          database.nonConformity2Queries.findCustomByInspectionId +
          database.nonConformity2Queries.findSectionNonConformityByInspectionId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId }
  }

  /**
   * Removes every record in the section in one statement; records with a NULL section_id are never
   * matched because NULL = ? is not true in SQL.
   */
  override fun deleteBySectionId(sectionId: String) {
    driver.execute(1311294415, """DELETE FROM NonConformityDbo WHERE section_id = ?""", 1) {
      bindString(1, sectionId)
    }
    notifyQueries(1311294415) { database.nonConformity2Queries.findById +
          database.nonConformity2Queries.findBySectionId +
          database.nonConformity2Queries.findCustomByInspectionId +
          database.nonConformity2Queries.findSectionNonConformityByInspectionId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId }
  }

  /**
   * Columns 0 and 4 use !!, so a row with a NULL id or last_update_date throws here; the other
   * columns stay null when NULL and are decoded only when present. The three readers below repeat
   * this mapping, so a column change must be made in all four.
   */
  override fun findById(id: String): Query<NonConformityDbo> = FindByIdQuery(id) { cursor ->
    NonConformityDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      database.NonConformityDboAdapter.last_update_dateAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.NonConformityDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(8)?.let { database.NonConformityDboAdapter.immediate_causeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10)?.let { database.NonConformityDboAdapter.root_causeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.NonConformityDboAdapter.measures_to_preventAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14)?.let { database.NonConformityDboAdapter.measures_to_prevent_due_dateAdapter.decode(it) }
    )
  }

  override fun findBySectionId(sectionId: String): Query<NonConformityDbo> = FindBySectionIdQuery(sectionId) { cursor ->
    NonConformityDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      database.NonConformityDboAdapter.last_update_dateAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.NonConformityDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(8)?.let { database.NonConformityDboAdapter.immediate_causeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10)?.let { database.NonConformityDboAdapter.root_causeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.NonConformityDboAdapter.measures_to_preventAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14)?.let { database.NonConformityDboAdapter.measures_to_prevent_due_dateAdapter.decode(it) }
    )
  }

  /**
   * Returns only records with no section, which the section join in
   * findSectionNonConformityByInspectionId never reaches.
   */
  override fun findCustomByInspectionId(inspectionId: String): Query<NonConformityDbo> = FindCustomByInspectionIdQuery(inspectionId) { cursor ->
    NonConformityDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      database.NonConformityDboAdapter.last_update_dateAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.NonConformityDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(8)?.let { database.NonConformityDboAdapter.immediate_causeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10)?.let { database.NonConformityDboAdapter.root_causeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.NonConformityDboAdapter.measures_to_preventAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14)?.let { database.NonConformityDboAdapter.measures_to_prevent_due_dateAdapter.decode(it) }
    )
  }

  /**
   * Uses the same row mapping as findById, but the rows come from the join query, ordered by form
   * and then by section.
   */
  override fun findSectionNonConformityByInspectionId(inspectionId: String): Query<NonConformityDbo> = FindSectionNonConformityByInspectionIdQuery(inspectionId) { cursor ->
    NonConformityDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      database.NonConformityDboAdapter.last_update_dateAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.NonConformityDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(8)?.let { database.NonConformityDboAdapter.immediate_causeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10)?.let { database.NonConformityDboAdapter.root_causeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.NonConformityDboAdapter.measures_to_preventAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14)?.let { database.NonConformityDboAdapter.measures_to_prevent_due_dateAdapter.decode(it) }
    )
  }

  /**
   * sectionId may be null; binding null makes the id = ? test unknown, so the query yields no rows
   * rather than failing.
   */
  override fun findSectionNameBySectionId(sectionId: String?): Query<String> = FindSectionNameBySectionIdQuery(sectionId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Each reader gets a Query subclass that keeps its bound argument and registers in its own list,
   * so a notification re-runs execute with the same id.
   */
  private inner class FindByIdQuery<out T : Any>(
    @JvmField
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findById, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(89359587, """SELECT * FROM NonConformityDbo WHERE id = ?""", 1) {
        bindString(1, id)
      }
    }

    override fun toString(): String = "nonconformity.sq:findById"
  }

  private inner class FindBySectionIdQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findBySectionId, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(1670112387, """SELECT * FROM NonConformityDbo WHERE section_id = ?""", 1) {
        bindString(1, sectionId)
      }
    }

    override fun toString(): String = "nonconformity.sq:findBySectionId"
  }

  private inner class FindCustomByInspectionIdQuery<out T : Any>(
    @JvmField
    val inspectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findCustomByInspectionId, mapper) {
    override fun execute(): SqlCursor {
      // section_id IS NULL is used because section_id = NULL would never match any row.
      return driver.executeQuery(1809474543, """SELECT * FROM NonConformityDbo WHERE inspection_id = ? AND section_id IS NULL""", 1) {
        bindString(1, inspectionId)
      }
    }

    override fun toString(): String = "nonconformity.sq:findCustomByInspectionId"
  }

  private inner class FindSectionNonConformityByInspectionIdQuery<out T : Any>(
    @JvmField
    val inspectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findSectionNonConformityByInspectionId, mapper) {
    override fun execute(): SqlCursor {
      // The inner joins drop records whose section_id has no SectionDbo row or whose section has
      // no FormDbo row. For example, a record in a section of a form with order 2 sorts after
      // every record of the form with order 1, whatever the section order. Ties inside one section
      // come back in no set order.
      return driver.executeQuery(-1423247891, """
      |SELECT NonConformityDbo.* FROM NonConformityDbo
      |JOIN SectionDbo ON SectionDbo.id = NonConformityDbo.section_id
      |JOIN FormDbo ON FormDbo.id = SectionDbo.form_id
      |WHERE FormDbo.inspection_id = ?
      |ORDER BY FormDbo.order_id, SectionDbo.order_id
      """.trimMargin(), 1) {
        bindString(1, inspectionId)
      }
    }

    override fun toString(): String = "nonconformity.sq:findSectionNonConformityByInspectionId"
  }

  /**
   * Registers in findSectionNameBySectionId; unlike the other readers' arguments, its sectionId is
   * nullable and is bound as is.
   */
  private inner class FindSectionNameBySectionIdQuery<out T : Any>(
    @JvmField
    val sectionId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findSectionNameBySectionId, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1675162993, """SELECT section FROM SectionDbo WHERE id = ?""", 1) {
        bindString(1, sectionId)
      }
    }

    override fun toString(): String = "nonconformity.sq:findSectionNameBySectionId"
  }
}
