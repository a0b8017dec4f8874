/*
 * Reads and writes TaskResultsDbo rows through SqlDelight's SqlDriver, converting between SQL
 * columns and typed Kotlin values in both directions. Reads go through
 * FindTaskResultsByTaskIdQuery, whose cursor lambda decodes columns by position. It uses the
 * database's TaskResultsDboAdapter for the result type and the two date columns, and reads
 * booleans from 1/0 integers. Every write runs one statement and then calls notifyQueries with two
 * lists: the live queries in this class's findTaskResultsByTaskId list and those in the tasks
 * queries' scoreAndWeightBySectionId list. Observers of either query then re-run. Read positions
 * and insert bind indexes both follow the table's column order.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.database.TaskResultsQueries
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Extends TransacterImpl, which provides transactions and notifyQueries over the same driver. The
 * database reference supplies the column adapters and lets writes reach the live-query lists owned
 * by other query classes.
 */
internal class TaskResultsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TaskResultsQueries {
  /**
   * Holds the findTaskResultsByTaskId queries that currently have listeners. SqlDelight's Query
   * adds itself here when it gains a listener and removes itself after losing its last one, and
   * notifyQueries walks this list. Because it is a copy-on-write list, listeners can be added or
   * removed while a notification pass iterates it.
   */
  internal val findTaskResultsByTaskId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns a lazy query: no SQL runs until the Query is executed. Each row is passed to mapper
   * positionally, so argument n comes from column n. The columns read with !! (id, task_id,
   * result_type, source) throw a NullPointerException if they hold NULL. Boolean columns map
   * stored 1 to true, any other integer to false, and NULL to null. For example, either_yes_no
   * stored as 0 arrives as false. decimal is passed through as a nullable Double.
   */
  override fun <T : Any> findTaskResultsByTaskId(taskId: String, mapper: (
    id: String,
    task_id: String,
    result_id: String?,
    result_type: TaskResultType,
    name: String?,
    section: String?,
    source: String,
    group_id: String?,
    record_id: Int?,
    integer: Int?,
    either_yes_no: Boolean?,
    not_applicable: Boolean?,
    score: Int?,
    text: String?,
    date_time: LocalDateTime?,
    date: LocalDate?,
    crew: String?,
    port: String?,
    boolean: Boolean?,
    decimal: Double?,
    vessel: Int?
  ) -> T): Query<T> = FindTaskResultsByTaskIdQuery(taskId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      database.TaskResultsDboAdapter.result_typeAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.let { it == 1L },
      cursor.getLong(11)?.let { it == 1L },
      cursor.getLong(12)?.toInt(),
      cursor.getString(13),
      cursor.getString(14)?.let { database.TaskResultsDboAdapter.date_timeAdapter.decode(it) },
      cursor.getString(15)?.let { database.TaskResultsDboAdapter.dateAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getLong(18)?.let { it == 1L },
      cursor.getDouble(19),
      cursor.getLong(20)?.toInt()
    )
  }

  /**
   * Uses TaskResultsDbo's constructor as the mapper, so that constructor's parameter order must
   * match the 21 mapper parameters above.
   */
  override fun findTaskResultsByTaskId(taskId: String): Query<TaskResultsDbo> = findTaskResultsByTaskId(taskId, ::TaskResultsDbo)

  override fun deleteById(id: String) {
    // Deleting an id that has no row changes nothing and raises no error, but the notification
    // below still fires.
    driver.execute(-1797411074, """DELETE FROM TaskResultsDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    // Inside a transaction, TransacterImpl holds this notification until the outermost transaction
    // commits; outside one, listeners are told to re-run immediately. scoreAndWeightBySectionId is
    // included because its score column is computed from TaskResultsDbo.
    notifyQueries(-1797411074) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun insertOrUpdate(TaskResultsDbo: TaskResultsDbo) {
    // The VALUES list names no columns, so the 21 binds must follow the table's column order
    // exactly. If the new row collides with an existing id or other unique key, SQLite deletes the
    // old row and inserts this one. Every column is therefore overwritten, including columns left
    // null on the object.
    driver.execute(1012523778, """
        |INSERT OR REPLACE INTO TaskResultsDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 21) {
      bindString(1, TaskResultsDbo.id)
      bindString(2, TaskResultsDbo.task_id)
      bindString(3, TaskResultsDbo.result_id)
      // scoreAndWeightBySectionId compares this stored text with 'ScoreEither' and 'ScoreRank'. A
      // result is scored only when the adapter's encoding equals one of those literals.
      bindString(4, database.TaskResultsDboAdapter.result_typeAdapter.encode(TaskResultsDbo.result_type))
      bindString(5, TaskResultsDbo.name)
      bindString(6, TaskResultsDbo.section)
      bindString(7, TaskResultsDbo.source)
      bindString(8, TaskResultsDbo.group_id)
      bindLong(9, TaskResultsDbo.record_id?.toLong())
      bindLong(10, TaskResultsDbo.integer?.toLong())
      // Booleans are written as 1/0 and null as SQL NULL, which the reader maps back to true,
      // false and null.
      bindLong(11, TaskResultsDbo.either_yes_no?.let { if (it) 1L else 0L })
      bindLong(12, TaskResultsDbo.not_applicable?.let { if (it) 1L else 0L })
      bindLong(13, TaskResultsDbo.score?.toLong())
      bindString(14, TaskResultsDbo.text)
      bindString(15, TaskResultsDbo.date_time?.let { database.TaskResultsDboAdapter.date_timeAdapter.encode(it) })
      bindString(16, TaskResultsDbo.date?.let { database.TaskResultsDboAdapter.dateAdapter.encode(it) })
      bindString(17, TaskResultsDbo.crew)
      bindString(18, TaskResultsDbo.port)
      bindLong(19, TaskResultsDbo.boolean?.let { if (it) 1L else 0L })
      bindDouble(20, TaskResultsDbo.decimal)
      bindLong(21, TaskResultsDbo.vessel?.toLong())
    }
    notifyQueries(1012523778) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsScore(score: Int?, not_applicable: Boolean?, id: String) {
    // Score and not_applicable are always written together. For example, score = 3 with
    // not_applicable = true stores both values, but scoreAndWeightBySectionId then yields NULL for
    // that task, because its not_applicable test comes first. Passing null for not_applicable
    // stores NULL, which that test does not treat as 1.
    driver.execute(1437975891, """UPDATE TaskResultsDbo SET score = ?, not_applicable = ? WHERE id = ?""", 3) {
      bindLong(1, score?.toLong())
      bindLong(2, not_applicable?.let { if (it) 1L else 0L })
      bindString(3, id)
    }
    notifyQueries(1437975891) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsEeither(either_yes_no: Boolean?, not_applicable: Boolean?, id: String) {
    // The yes/no answer and not_applicable are written together. In scoreAndWeightBySectionId,
    // either_yes_no 1 scores 5, 0 scores 0, and NULL leaves the score NULL, unless not_applicable
    // is 1, which forces NULL.
    driver.execute(-312179754, """UPDATE TaskResultsDbo SET either_yes_no = ?, not_applicable = ? WHERE id = ?""", 3) {
      bindLong(1, either_yes_no?.let { if (it) 1L else 0L })
      bindLong(2, not_applicable?.let { if (it) 1L else 0L })
      bindString(3, id)
    }
    notifyQueries(-312179754) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsBoolean(boolean: Boolean?, id: String) {
    // The single-column updates from here down share one pattern. Each sets one column for one id
    // and leaves all other columns untouched. If no row has that id, nothing changes and no error
    // is raised.
    driver.execute(-352313610, """UPDATE TaskResultsDbo SET boolean = ? WHERE id = ?""", 2) {
      bindLong(1, boolean?.let { if (it) 1L else 0L })
      bindString(2, id)
    }
    notifyQueries(-352313610) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsText(text: String?, id: String) {
    driver.execute(-902600356, """UPDATE TaskResultsDbo SET text = ? WHERE id = ?""", 2) {
      bindString(1, text)
      bindString(2, id)
    }
    notifyQueries(-902600356) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsDecimal(decimal: Double?, id: String) {
    // A null decimal binds SQL NULL, and getDouble on read returns null for it.
    driver.execute(997729549, """UPDATE TaskResultsDbo SET decimal = ? WHERE id = ?""", 2) {
      bindDouble(1, decimal)
      bindString(2, id)
    }
    notifyQueries(997729549) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsCrew(crew: String?, id: String) {
    driver.execute(2029096489, """UPDATE TaskResultsDbo SET crew = ? WHERE id = ?""", 2) {
      bindString(1, crew)
      bindString(2, id)
    }
    notifyQueries(2029096489) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsPort(port: String?, id: String) {
    driver.execute(-1305898153, """UPDATE TaskResultsDbo SET port = ? WHERE id = ?""", 2) {
      bindString(1, port)
      bindString(2, id)
    }
    notifyQueries(-1305898153) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsVessel(vessel: Int?, id: String) {
    driver.execute(-1598975626, """UPDATE TaskResultsDbo SET vessel = ? WHERE id = ?""", 2) {
      bindLong(1, vessel?.toLong())
      bindString(2, id)
    }
    notifyQueries(-1598975626) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsDate(date: LocalDate?, id: String) {
    // The date is stored as the adapter's encoded text, which findTaskResultsByTaskId decodes
    // through the same adapter. A null date clears the column.
    driver.execute(1529280993, """UPDATE TaskResultsDbo SET date = ? WHERE id = ?""", 2) {
      bindString(1, date?.let { database.TaskResultsDboAdapter.dateAdapter.encode(it) })
      bindString(2, id)
    }
    notifyQueries(1529280993) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsDateTime(date_time: LocalDateTime?, id: String) {
    driver.execute(605508129, """UPDATE TaskResultsDbo SET date_time = ? WHERE id = ?""", 2) {
      // Uses date_timeAdapter, a different adapter from the date column's, so the two columns are
      // encoded independently.
      bindString(1, date_time?.let { database.TaskResultsDboAdapter.date_timeAdapter.encode(it) })
      bindString(2, id)
    }
    notifyQueries(605508129) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateTaskResultsInteger(integer: Int?, id: String) {
    driver.execute(998915477, """UPDATE TaskResultsDbo SET integer = ? WHERE id = ?""", 2) {
      bindLong(1, integer?.toLong())
      bindString(2, id)
    }
    notifyQueries(998915477) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateRecordId(record_id: Int?, id: String) {
    // Writes record_id, the same column insertOrUpdate binds at index 9, as a Long.
    driver.execute(1526818164, """UPDATE TaskResultsDbo SET record_id = ? WHERE id = ?""", 2) {
      bindLong(1, record_id?.toLong())
      bindString(2, id)
    }
    notifyQueries(1526818164) { database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  /**
   * Declared inner so execute can reach the outer driver. The outer findTaskResultsByTaskId list
   * is passed to Query so that live instances register there for notification.
   */
  private inner class FindTaskResultsByTaskIdQuery<out T : Any>(
    @JvmField
    val taskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findTaskResultsByTaskId, mapper) {
    override fun execute(): SqlCursor {
      // Runs again on every execute with the taskId captured at construction, so each run reflects
      // the table's current contents. Without an ORDER BY, rows come back in whatever order SQLite
      // returns them.
      return driver.executeQuery(-1374838305, """SELECT * FROM TaskResultsDbo WHERE task_id = ?""", 1) {
        bindString(1, taskId)
      }
    }

    /**
     * A fixed label naming the .sq file and statement. It is the same for every instance, whatever
     * taskId it holds.
     */
    override fun toString(): String = "taskresults.sq:findTaskResultsByTaskId"
  }
}
