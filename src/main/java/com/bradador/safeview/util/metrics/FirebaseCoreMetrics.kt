/*
 * Implements CoreMetrics on Firebase. Each newTrace call creates a new Performance trace and wraps
 * it, so start and stop pass straight through. Events go to Analytics either without parameters or
 * with the map's pairs.
 */
package com.bradador.safeview.util.metrics

import androidx.core.os.bundleOf
import com.bradador.safeview.metrics.CoreMetrics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

/**
 * Traces through Firebase Performance, events through Firebase Analytics.
 */
class FirebaseCoreMetrics : CoreMetrics {
    override fun newTrace(name: String): CoreMetrics.Trace {
        val trace = FirebasePerformance.getInstance().newTrace(name)
        return object : CoreMetrics.Trace {
            override fun start() = trace.start()

            override fun stop() = trace.stop()
        }
    }

    override fun logEvent(name: String) {
        Firebase.analytics.logEvent(name, null)
    }

    override fun logEvent(name: String, params: Map<String, String>) {
        // Each entry becomes one string extra; for example, mapOf("screen" to "home") gives a
        // Bundle with screen set to "home".
        Firebase.analytics.logEvent(name, bundleOf(*params.toList().toTypedArray()))
    }
}
