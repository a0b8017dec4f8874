/*
 * Wraps SQLDelight queries as coroutine Flows and runs transactions on a chosen coroutine context.
 * The three asFlow helpers differ only in how each emission is mapped: a full list, exactly one
 * row, or one row or null.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithoutReturn
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Re-runs the query on [context] each time a write notifies it.
 */
fun <T : Any> Query<T>.asFlowMapToList(context: CoroutineContext): Flow<List<T>> = asFlow().mapToList(context)

/**
 * mapToOne expects exactly one row on each emission and throws if the result is empty or holds
 * several rows.
 */
fun <T : Any> Query<T>.asFlowMapToOne(context: CoroutineContext): Flow<T> = asFlow().mapToOne(context)

/**
 * Emits null when the query finds no row, which suits lookups that may miss. More than one row
 * still throws.
 */
fun <T : Any> Query<T>.asFlowMapToOneOrNull(context: CoroutineContext): Flow<T?> = asFlow().mapToOneOrNull(context)

/**
 * Runs [body] as one transaction on [context].
 */
suspend fun Transacter.transactionWithContext(
    context: CoroutineContext,
    noEnclosing: Boolean = false,
    body: TransactionWithoutReturn.() -> Unit,
) {
    // withContext moves the blocking database work onto the given context. When noEnclosing is
    // true, SQLDelight throws if this call runs inside an already open transaction instead of
    // joining it.
    withContext(context) {
        transaction(noEnclosing) { body() }
    }
}
