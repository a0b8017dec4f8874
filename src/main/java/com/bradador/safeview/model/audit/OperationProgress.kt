/*
 * Wraps a progress fraction from 0 to 1, with -1 reserved to mean indeterminate; any other value
 * fails when the object is built.
 */
package com.bradador.safeview.model.audit

data class OperationProgress(val value: Float) {
    init {
        require(value == -1f || (0f <= value && value <= 1f)) {
            "Must be in range 0..1 or -1 for indeterminate received $value"
        }
    }

    /**
     * Turns a count into a fraction, so 3 of 4 gives 0.75; a total of zero gives 0 and avoids
     * dividing by zero.
     */
    constructor(done: Int, all: Int) : this(if (all == 0) 0f else done.toFloat() / all.toFloat()) {
    }

    companion object {
        val indeterminate = OperationProgress(-1f)

        val finished = OperationProgress(1f)

        val initial = OperationProgress(0f)
    }

    /**
     * The exact comparison holds because both finished and a count where done equals all give
     * exactly 1f.
     */
    fun isFinished() = value == 1f

    fun isIndeterminate() = value == -1f

    override fun toString() = "Progress: [${value}]"
}
