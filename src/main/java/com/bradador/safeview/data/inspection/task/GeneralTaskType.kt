package com.bradador.safeview.data.inspection.task

/**
 * The type of [GeneralTask].
 */
enum class GeneralTaskType { List, Simple, Record, Instruction }
