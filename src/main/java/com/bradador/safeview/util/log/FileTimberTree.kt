/*
 * Timber tree that writes each line as a timestamp, a one-letter level, the tag and the message to
 * logs/safeview.log under the app's files directory. logFile gives other code the same path.
 */
package com.bradador.safeview.util.log

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Appends every log line to a file in the app's storage, the file that Settings sends.
 */
class FileTimberTree(context: Context) : Timber.Tree() {
    private val file = logFile(context)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level = when (priority) {
            // ASSERT shares E with ERROR; VERBOSE and any unknown priority fall through to V.
            Log.ERROR, Log.ASSERT -> "E"
            Log.WARN -> "W"
            Log.INFO -> "I"
            Log.DEBUG -> "D"
            else -> "V"
        }
        // One lock per tree keeps lines from different threads whole, and keeps the
        // SimpleDateFormat from being used by two threads at once.
        synchronized(this) {
            file.parentFile?.mkdirs()
            file.appendText("${dateFormat.format(Date())} $level/${tag.orEmpty()}: $message\n")
        }
    }

    companion object {
        fun logFile(context: Context): File = File(context.filesDir, "logs/safeview.log")
    }
}
