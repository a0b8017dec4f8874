/*
 * Wraps the user queries of the SQL database and runs each one on the injected database
 * dispatcher. Reads come out as a flow of the single row or null, and every write runs in a
 * transaction. An insert clears the table first, so it leaves exactly the new row behind.
 */
package com.bradador.safeview.data.user

import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.UserDbo
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in person's tokens; at most one row.
 */
class UserDao @Inject constructor(
    private val db: SafeViewDatabase,
    @Named("db_dispatcher") private val backgroundDispatcher: CoroutineDispatcher
) {

    fun getUser(): Flow<UserDbo?> = db.userQueries.getUser().asFlowMapToOneOrNull(backgroundDispatcher)

    /**
     * Replaces whoever was signed in before.
     */
    suspend fun insertUser(user: UserDbo) = db.transactionWithContext(backgroundDispatcher) {
        // Clearing first is what keeps the table to one row, and the shared transaction makes the
        // delete and the insert land together.
        db.userQueries.deleteAllUsers()
        db.userQueries.insertUser(user)
    }

    suspend fun updateUser(accessToken: String, refreshToken: String, userId: String) =
        db.transactionWithContext(backgroundDispatcher) {
            db.userQueries.updateUser(accessToken, refreshToken, userId)
        }

    suspend fun deleteAllUsers() = db.transactionWithContext(backgroundDispatcher) {
        db.userQueries.deleteAllUsers()
    }
}
