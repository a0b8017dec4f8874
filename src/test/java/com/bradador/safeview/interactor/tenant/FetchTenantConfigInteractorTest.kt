/*
 * Checks that FetchTenantConfigInteractorImpl turns a tenant link into a TenantConfig and stores
 * it. The link carries the whole config as percent-encoded JSON in its config parameter. It is
 * read by a real DeeplinkParser and saved to an in-memory repository. Any bad link must throw
 * InvalidTenantLinkException with a non-blank message and leave the repository empty.
 */
package com.bradador.safeview.interactor.tenant

import com.bradador.safeview.data.tenant.TenantConfig
import com.bradador.safeview.data.tenant.TenantRepository
import java.net.URLEncoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FetchTenantConfigInteractorTest {

    /** Stands in for the tenant repository, whose implementation is not in the build yet. */
    private class FakeTenantRepository : TenantRepository {
        /**
         * Starts at null, so a test can tell that nothing was stored.
         */
        val stored = MutableStateFlow<TenantConfig?>(null)
        override fun getTenantConfig(): Flow<TenantConfig?> = stored
        override suspend fun saveTenantConfig(tenantConfig: TenantConfig) {
            stored.value = tenantConfig
        }
    }

    private val repository = FakeTenantRepository()
    private val interactor = FetchTenantConfigInteractorImpl(DeeplinkParser(), repository)

    /**
     * A full config. Every value asserted below comes from here.
     */
    private val json = """
        {"companyName": "Example Shipping", "graphqlUrl": "http://localhost:8765/v1/graphql",
         "authConfig": {"authorizationEndpoint": "http://localhost:8765/auth/authorize",
                        "tokenEndpoint": "http://localhost:8765/auth/token", "clientId": "safeview-app",
                        "redirectUri": "com.bradador.safeview:/oauth2redirect", "responseType": "code",
                        "scope": "openid profile"},
         "colorScheme": {"primary": "#0a3d62", "primaryVariant": "#082c47", "secondary": "#38ada9",
                         "secondaryVariant": "#2d8a87", "success": "#2ecc71", "warning": "#f39c12",
                         "error": "#e74c3c", "windowBackground": "#ffffff"}}
    """.trimIndent()

    /**
     * URLEncoder encodes spaces as "+". Replacing those with %20 leaves the link with percent
     * escapes only.
     */
    private fun link(config: String) =
        "safeview://tenant?config=" + URLEncoder.encode(config, Charsets.UTF_8).replace("+", "%20")

    @Test
    fun `a tenant link is read and stored`() = runBlocking {
        // One call parses the link, stores the config and returns it.
        val config = interactor(link(json))

        assertEquals("Example Shipping", config.companyName)
        assertEquals("http://localhost:8765/v1/graphql", config.graphqlUrl)
        assertEquals("openid profile", config.authConfig.scope)
        assertEquals("#0a3d62", config.colorScheme?.primary)
        // The stored config equals the returned one.
        assertEquals(config, repository.stored.value)
    }

    @Test
    fun `a malformed link says why and stores nothing`() {
        // The cases are: the wrong scheme, no config parameter, JSON lacking required fields, JSON
        // cut short by its closing brace, and an invalid percent escape.
        listOf(
            "https://tenant?config=" + link(json).substringAfter("config="),
            "safeview://tenant?other=1",
            link("""{"companyName": "Example Shipping"}"""),
            link(json.dropLast(1)),
            "safeview://tenant?config=%7B%zz",
        ).forEach { bad ->
            val error = assertThrows(InvalidTenantLinkException::class.java) { runBlocking { interactor(bad) } }
            // The bad link serves as the assertion message, so a failure names the case.
            assertTrue(bad, !error.message.isNullOrBlank())
        }
        // None of the failing links stored anything.
        assertNull(repository.stored.value)
    }
}
