package com.bradador.safeview.util.log

import android.util.Log
import com.soywiz.klogger.Logger
import timber.log.Timber

/**
 * Sends the core layers' klogger output to Timber, tagged with the logger's name. A logged
 * throwable is passed on as one.
 */
class CoreLoggerTimberOutput : Logger.Output {
    override fun output(logger: Logger, level: Logger.Level, msg: Any?) {
        val priority = when (level) {
            Logger.Level.FATAL, Logger.Level.ERROR -> Log.ERROR
            Logger.Level.WARN -> Log.WARN
            Logger.Level.INFO -> Log.INFO
            Logger.Level.DEBUG -> Log.DEBUG
            else -> Log.VERBOSE
        }
        val tree = Timber.tag(logger.name)
        if (msg is Throwable) tree.log(priority, msg) else tree.log(priority, msg.toString())
    }
}
