/*
 * Runs blocking OkHttp PUT and GET calls on Dispatchers.IO, so callers suspend without blocking
 * their own thread.
 */
package com.bradador.safeview.data.network.file

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

/**
 * Moves attachment bytes to and from the signed URLs the GraphQL server hands out. A reply other
 * than 2xx throws IOException.
 */
class FileService {
    /**
     * One client per FileService instance, shared by both calls.
     */
    private val httpClient = OkHttpClient()

    suspend fun uploadAttachment(url: String, attachmentId: String, file: ByteArray) = withContext(Dispatchers.IO) {
        // The content type is always image/jpeg; attachmentId appears only in the error message.
        val request = Request.Builder()
            .url(url)
            .put(RequestBody.create(MediaType.parse("image/jpeg"), file))
            .build()
        // use closes the response even when the status check throws.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Upload of attachment $attachmentId failed: HTTP ${response.code()}")
        }
    }

    suspend fun downloadFile(url: String): ByteArray = withContext(Dispatchers.IO) {
        httpClient.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Download failed: HTTP ${response.code()}")
            // Reads the whole body into memory.
            response.body()!!.bytes()
        }
    }
}
