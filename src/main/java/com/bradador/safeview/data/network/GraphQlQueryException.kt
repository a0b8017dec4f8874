package com.bradador.safeview.data.network

/**
 * A GraphQL answer lacks the data the operation needs; the message carries the server's errors.
 */
class GraphQlQueryException(message: String) : Exception(message)
