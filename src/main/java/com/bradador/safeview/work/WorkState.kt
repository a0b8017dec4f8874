package com.bradador.safeview.work

enum class WorkState {

    /**
     * Indicates that the work is not presented in system, meaning it was not scheduled,
     * removed after completion or pruned.
     */
    NotExists,

    /**
     * Used for [WorkInfo.State.ENQUEUED]
     */
    Enqueued,

    /**
     * Used for [WorkInfo.State.RUNNING]
     */
    Running,

    /**
     * Used for [WorkInfo.State.SUCCEEDED]
     */
    Succeeded,

    /**
     * Used for [WorkInfo.State.FAILED]
     */
    Failed,

    /**
     * Used for [WorkInfo.State.BLOCKED]
     */
    Blocked,

    /**
     * Used for [WorkInfo.State.CANCELLED]
     */
    Cancelled;

    /**
     * NotExists counts as finished, so a caller waiting for completion also stops when the work
     * was never scheduled or has been pruned.
     */
    fun isFinished() =
        when (this) {
            Succeeded,
            Failed,
            Cancelled,
            NotExists -> true
            Enqueued,
            Blocked,
            Running -> false
        }
}
