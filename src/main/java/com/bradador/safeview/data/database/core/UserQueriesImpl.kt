/*
 * Runs the SQL for the user table over a SqlDriver and keeps live Query objects informed. getUser
 * builds a Query registered in the getUser listener list. Each write executes through the driver,
 * then calls notifyQueries with that list so observers re-run. Writes reach the list through
 * database.userQueries, so the database must hold this same instance.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.UserDbo
import com.bradador.safeview.data.database.UserQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class UserQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserQueries {
  /**
   * The copy-on-write list lets notification iterate while queries register or unregister.
   */
  internal val getUser: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by index 0 to 2 and asserted non-null, so the table's column order must stay
   * id, access token, refresh token.
   */
  override fun <T : Any> getUser(mapper: (id: String, access_token: String, refresh_token: String)
      -> T): Query<T> = Query(1906867266, getUser, driver, "User.sq", "getUser", "SELECT * FROM UserDbo")
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  override fun getUser(): Query<UserDbo> = getUser { id, access_token, refresh_token ->
    UserDbo(
      id, 
      access_token, 
      refresh_token
    )
  }

  override fun insertUser(UserDbo: UserDbo) {
    // VALUES is positional and follows the same column order; OR REPLACE overwrites a conflicting
    // row instead of failing.
    driver.execute(-1973130621, """INSERT OR REPLACE INTO UserDbo VALUES (?, ?, ?)""", 3) {
      bindString(1, UserDbo.id)
      bindString(2, UserDbo.access_token)
      bindString(3, UserDbo.refresh_token)
    }
    notifyQueries(-1973130621) { database.userQueries.getUser }
  }

  override fun updateUser(
    accessToken: String,
    refreshToken: String,
    userId: String
  ) {
    driver.execute(1059739795,
        """
        |UPDATE UserDbo SET access_token = ?, refresh_token = ?
        |WHERE id = ?
        """.trimMargin(), 3) {
      bindString(1, accessToken)
      bindString(2, refreshToken)
      bindString(3, userId)
    }
    notifyQueries(1059739795) { database.userQueries.getUser }
  }

  override fun deleteAllUsers() {
    driver.execute(1187386513, """DELETE FROM UserDbo""", 0)
    notifyQueries(1187386513) { database.userQueries.getUser }
  }
}
