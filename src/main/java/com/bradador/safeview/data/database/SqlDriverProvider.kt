package com.bradador.safeview.data.database

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 * The SQLite driver on the app's database file. Foreign keys are enforced on every connection,
 * since deletes rely on their ON DELETE CASCADE clauses.
 */
class SqlDriverProvider(private val application: Application) {

    fun createDriver(): SqlDriver = AndroidSqliteDriver(
        schema = SafeViewDatabase.Schema,
        context = application,
        name = DATABASE_NAME,
        callback = object : AndroidSqliteDriver.Callback(SafeViewDatabase.Schema) {
            override fun onConfigure(db: SupportSQLiteDatabase) {
                db.setForeignKeyConstraintsEnabled(true)
            }
        },
    )

    companion object {
        const val DATABASE_NAME = "safeview.db"
    }
}
