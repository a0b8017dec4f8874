/*
 * Adds a force flag on top of the expiry check and wraps a sync block, so the timestamp is
 * recorded only when the block reports success.
 */
@file:JvmName("LastSyncManagerKt")

package com.bradador.safeview.data.syncmanager

import com.soywiz.klogger.Logger

suspend fun LastSyncManager.shouldUpdate(type: LastSyncDataType, force: Boolean): Boolean {
    return if (!force) {
        shouldUpdate(type)
    } else {
        true
    }
}

@OptIn(ExperimentalStdlibApi::class)
suspend fun LastSyncManager.updateIfNeeded(
    logger: Logger,
    type: LastSyncDataType,
    force: Boolean,
    block: suspend () -> Boolean
) {
    if (shouldUpdate(type, force)) {
        val result = block()
        logger.info { "$type sync success? $result" }
        // A false result keeps the old date, so the next call tries again.
        if (result) {
            updateLastSync(type)
        }
    } else {
        logger.debug {
            "$type: up to date"
        }
    }
}
