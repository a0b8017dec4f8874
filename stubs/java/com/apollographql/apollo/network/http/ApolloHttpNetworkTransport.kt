// Stand-in for ApolloHttpNetworkTransport of Apollo's multiplatform runtime 2.x (apollo-runtime-kotlin, served in
// no version): POSTs the operation's request body (apollo-api's OperationRequestBodyComposer) to the server URL
// with OkHttp and parses the reply with the operation's own parser. A non-2xx reply throws ApolloHttpException.
package com.apollographql.apollo.network.http

import com.apollographql.apollo.ApolloRequest
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.network.NetworkTransport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class ApolloHttpNetworkTransport(
    private val serverUrl: String,
    private val headers: Map<String, String>,
    connectTimeoutMillis: Long,
    readTimeoutMillis: Long
) : NetworkTransport {
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
        .build()

    override suspend fun <T> execute(request: ApolloRequest<T>): Response<T> = withContext(Dispatchers.IO) {
        val body = RequestBody.create(MediaType.parse("application/json"), request.operation.composeRequestBody())
        val httpRequest = Request.Builder().url(serverUrl).post(body)
        (headers + request.headers).forEach { (name, value) -> httpRequest.header(name, value) }
        httpClient.newCall(httpRequest.build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw ApolloHttpException(response.code(), "HTTP ${response.code()} ${response.message()}")
            }
            request.operation.parse(response.body()!!.source())
        }
    }
}
