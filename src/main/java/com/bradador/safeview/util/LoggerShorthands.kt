package com.bradador.safeview.util

import com.soywiz.klogger.Logger

/*
 * Short names for the klogger levels, as the interactors write them.
 */

inline fun Logger.d(msg: () -> Any?) = debug(msg)

inline fun Logger.i(msg: () -> Any?) = info(msg)

inline fun Logger.w(msg: () -> Any?) = warn(msg)

inline fun Logger.e(msg: () -> Any?) = error(msg)
