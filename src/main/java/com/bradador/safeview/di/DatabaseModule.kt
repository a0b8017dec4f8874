/*
 * Builds the local storage graph: the database from a platform SQL driver, a file helper tied to
 * the Application, and the InspectionDao over that database and a qualified IO dispatcher. All
 * providers are @Singleton, so the DAO and everything else share one database instance.
 */
package com.bradador.safeview.di

import android.app.Application

import com.bradador.safeview.core.data.file.PlatformFileHelper
import com.bradador.safeview.data.database.DatabaseFactory
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.SqlDriverProvider
import com.bradador.safeview.data.inspection.InspectionDao

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object DatabaseModule {

    @Provides
    @Singleton
    fun safeViewDatabase(application: Application): SafeViewDatabase {
        return DatabaseFactory().createDatabase(SqlDriverProvider(application))
    }

    @Provides
    @Singleton
    fun provideFileReader(application: Application): PlatformFileHelper {
        return PlatformFileHelper(application)
    }

    @Provides
    @Named("db_dispatcher")
    @Singleton
    fun dbDispatcher(): CoroutineDispatcher = Dispatchers.IO


    @Provides
    @Singleton
    fun databaseHelper2(
        safeViewDatabase: SafeViewDatabase,
        @Named("db_dispatcher")
        dispatcher: CoroutineDispatcher
    ): InspectionDao {
        return InspectionDao(safeViewDatabase, dispatcher)
    }

}
