package com.bradador.safeview.metrics

/**
 * Performance traces and analytics events of the core layers, whatever backend records them.
 */
interface CoreMetrics {
    fun newTrace(name: String): Trace

    fun logEvent(name: String)

    /**
     * An event with named values, such as the task and the person it concerns.
     */
    fun logEvent(name: String, params: Map<String, String>)

    /**
     * Measures the time between start and stop.
     */
    interface Trace {
        fun start()

        fun stop()
    }
}
