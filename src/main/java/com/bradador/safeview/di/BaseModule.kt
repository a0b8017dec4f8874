/*
 * Supplies app-wide singletons to Dagger: a metrics sink, a klogger Logger that writes through a
 * Timber-backed output, and the user repository built from the network service and local DAO.
 * Because every provider is @Singleton, each object is created once per component and shared by
 * all injection sites.
 */
package com.bradador.safeview.di

import com.bradador.safeview.data.network.keycloak.KeycloakService
import com.bradador.safeview.data.user.UserDao
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.data.user.UserRepositoryImpl
import com.bradador.safeview.metrics.CoreMetrics
import com.bradador.safeview.util.log.CoreLoggerTimberOutput
import com.bradador.safeview.util.metrics.FirebaseCoreMetrics
import com.soywiz.klogger.Logger
import com.soywiz.klogger.setLevel
import com.soywiz.klogger.setOutput

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object BaseModule {
    @Provides
    @Singleton
    fun coreMetrics(): CoreMetrics {
        return FirebaseCoreMetrics()
    }

    @Provides
    @Singleton
    fun coreLogger(): Logger {
        // The logger is named SVCore and set to TRACE, the most verbose level, so every message
        // passes through to the Timber output.
        return Logger("SVCore")
            .setOutput(CoreLoggerTimberOutput())
            .setLevel(Logger.Level.TRACE)
    }

    @Provides
    @Singleton
    fun userRepository(
        keycloakService: KeycloakService,
        userDao: UserDao,
    ): UserRepository {
        return UserRepositoryImpl(keycloakService, userDao)
    }
}
