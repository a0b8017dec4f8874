package com.bradador.safeview.data.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.Socket
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Runs the stand-in server (stubs/server/StandInServer.java) as a separate process on a free
 * loopback port and signs in against it the way the app does: authorization code with PKCE.
 */
class StandInServerProcess : AutoCloseable {
    class Tokens(val accessToken: String, val refreshToken: String)

    private val process: Process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/server/StandInServer.java", "--port", "0"
    ).redirectErrorStream(true).start()

    val baseUrl: String

    /**
     * The link that sets the app up for this server, as the server prints it.
     */
    val tenantLink: String

    /**
     * The server's log lines (one a request) not yet taken.
     */
    val requests = ConcurrentLinkedQueue<String>()

    private val http = OkHttpClient.Builder().followRedirects(false).readTimeout(30, TimeUnit.SECONDS).build()

    init {
        val lines = BufferedReader(InputStreamReader(process.inputStream))
        val output = StringBuilder()
        var url: String? = null
        while (url == null) {
            val line = lines.readLine() ?: run {
                process.destroy()
                throw IllegalStateException("Stand-in server ended before listening:\n$output")
            }
            output.appendLine(line)
            url = line.substringAfter("Stand-in server listening on ", "").ifEmpty { null }
        }
        baseUrl = url
        tenantLink = lines.readLine().substringAfter("Tenant link: ")
        // The server logs a line per request: keep reading so its output pipe never fills.
        Thread { lines.useLines { it.forEach { line -> requests.add(line) } } }.apply { isDaemon = true }.start()
    }

    val graphqlUrl get() = "$baseUrl/v1/graphql"

    fun signIn(): Tokens {
        val verifier = base64Url(ByteArray(32).also { SecureRandom().nextBytes(it) })
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val authorize = HttpUrl.parse("$baseUrl/auth/authorize")!!.newBuilder()
            .addQueryParameter("response_type", "code")
            .addQueryParameter("client_id", CLIENT_ID)
            .addQueryParameter("redirect_uri", REDIRECT_URI)
            .addQueryParameter("state", "test-state")
            .addQueryParameter("scope", "openid profile")
            .addQueryParameter("code_challenge", challenge)
            .addQueryParameter("code_challenge_method", "S256")
            .build()
        val location = http.newCall(Request.Builder().url(authorize).build()).execute().use {
            check(it.code() == 302) { "authorize answered ${it.code()}" }
            it.header("Location")!!
        }
        val code = location.substringAfter("code=").substringBefore("&")
        return token(
            FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
                .add("redirect_uri", REDIRECT_URI).add("client_id", CLIENT_ID).add("code_verifier", verifier).build()
        )
    }

    fun refresh(refreshToken: String): Tokens = token(
        FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", refreshToken)
            .add("client_id", CLIENT_ID).build()
    )

    fun expireTokens() = post("/admin/expire-tokens", RequestBody.create(null, ByteArray(0)))

    /**
     * From now on the sign-in page refuses (redirects with an error), or approves again.
     */
    fun refuseSignIn(refuse: Boolean) = post("/admin/sign-in?refuse=$refuse", RequestBody.create(null, ByteArray(0)))

    /**
     * The server's whole store: the seed as changed by the app, and the photo files it holds.
     */
    fun store(): JsonObject = http.newCall(Request.Builder().url("$baseUrl/admin/store").build()).execute()
        .use { Json.parseToJsonElement(it.body()!!.string()).jsonObject }

    /**
     * The server goes down (its port refuses connections) or comes back up, with its store and tokens.
     */
    fun stop() = control("stop", up = false)

    fun start() = control("start", up = true)

    private fun control(command: String, up: Boolean) {
        process.outputStream.write("$command\n".toByteArray())
        process.outputStream.flush()
        val url = HttpUrl.parse(baseUrl)!!
        repeat(100) {
            if (runCatching { Socket(url.host(), url.port()).close() }.isSuccess == up) return
            Thread.sleep(50)
        }
        error("The stand-in server did not $command")
    }

    override fun close() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }

    private fun token(form: FormBody): Tokens {
        val json = Json.parseToJsonElement(post("/auth/token", form)).jsonObject
        return Tokens(json.string("access_token"), json.string("refresh_token"))
    }

    private fun post(path: String, body: RequestBody): String =
        http.newCall(Request.Builder().url(baseUrl + path).post(body).build()).execute().use {
            check(it.isSuccessful) { "POST $path answered ${it.code()}" }
            it.body()!!.string()
        }

    companion object {
        const val CLIENT_ID = "safeview-app"
        const val REDIRECT_URI = "com.bradador.safeview:/oauth2redirect"

        private fun base64Url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content

        /**
         * The user id the server signs into an access token (its "sub" claim).
         */
        fun subject(accessToken: String): String {
            val payload = String(Base64.getUrlDecoder().decode(accessToken.split('.')[1]))
            return Json.parseToJsonElement(payload).jsonObject.string("sub")
        }
    }
}
