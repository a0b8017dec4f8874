package com.bradador.safeview.ktx

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/**
 * The value stored under [key] (a navigation argument), and each new value stored there later.
 */
fun <T> SavedStateHandle.getFlow(key: String): Flow<T> = getLiveData<T>(key).asFlow()
