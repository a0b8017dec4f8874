// Stand-in for a Firebase Performance trace (not served by Maven Central): measures the time between start and
// stop and writes it to the device log.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(private val name: String) {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        Log.d("Performance", "$name took ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
