/*
 * Starts from a fresh install against a StandInServerProcess and checks the tenant link, the
 * sign-in and which screen a restart goes to. Here start only launches the app; each test opens
 * the tenant link itself when it needs one, so the first test can see the tenant screen. State is
 * read through StartedApp's appState and screen view models, with every wait polling the main
 * looper.
 */
package com.bradador.safeview.ui

import com.bradador.safeview.R
import com.bradador.safeview.data.network.StandInServerProcess
import com.bradador.safeview.data.tenant.ColorScheme
import com.bradador.safeview.ui.login.LoginUiState
import com.bradador.safeview.ui.login.LoginViewModel
import com.bradador.safeview.ui.tenant.TenantViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start from a fresh install against the stand-in server: the tenant link, the sign-in and the gating on the
 * next start, through the app as Android starts it.
 */
@RunWith(RobolectricTestRunner::class)
class TenantSignInTest {
    private lateinit var server: StandInServerProcess
    private lateinit var app: StartedApp

    @Before
    fun start() {
        server = StandInServerProcess()
        app = StartedApp().launch()
    }

    @After
    fun stop() = server.close()

    @Test
    fun `the tenant link sets the app up in the tenant's colours, a malformed one is refused`() {
        app.waitFor("the tenant screen") { app.screen == R.id.tenantFragment }
        // A link whose config holds a JSON object cut off after its first key, so it cannot be
        // parsed.
        app.open("safeview://tenant?config=%7B%22companyName%22")
        app.waitFor("the link's error") { app.screenViewModel<TenantViewModel>().uiState.value.error != null }
        assertTrue(app.texts().any { it.startsWith("The tenant link holds no valid setup") })
        // A refused link stores no tenant configuration.
        assertNull(app.appState!!.tenantConfig)

        app.open(server.tenantLink)
        app.waitFor("the login screen") { app.screen == R.id.loginFragment }
        val tenant = app.appState!!.tenantConfig!!
        assertEquals(listOf("Stand-in Shipping DEV", server.graphqlUrl, "${server.baseUrl}/auth/token"),
            listOf(tenant.companyName, tenant.graphqlUrl, tenant.authConfig.tokenEndpoint))
        val colours = app.appStateViewModel.colorScheme.value
        assertEquals(tenant.colorScheme, colours)
        // The colours differ from the default, so they came from the link, not from a fallback.
        assertNotEquals(ColorScheme.default, colours)
    }

    @Test
    fun `a refused sign-in shows its error and stores no one, an approved one stores the user`() {
        app.open(server.tenantLink)
        app.waitFor("the login screen") { app.screen == R.id.loginFragment }
        server.refuseSignIn(true)
        // try/finally turns refusal off even when the wait below times out.
        try {
            app.signIn()
            // Idle together with the error text means the attempt has ended rather than still
            // running.
            app.waitFor("the sign-in error") { app.screenViewModel<LoginViewModel>().authUiState.value is LoginUiState.Idle && "Login error" in app.texts() }
        } finally {
            server.refuseSignIn(false)
        }
        assertTrue(app.texts().any { it.contains("Sign-in refused by the stand-in server") })
        assertNull(app.appState!!.user)

        app.signIn()
        // Either screen is accepted because, online, the sync may already have finished.
        app.waitFor("the data sync") { app.screen == R.id.dataSyncFragment || app.screen == R.id.inspectionsListFragment }
        val user = app.appState!!.user!!
        // The stored user id is the subject of the access token the server issued.
        assertEquals(StandInServerProcess.subject(user.accessToken), user.id)
    }

    @Test
    fun `the next start with a stored tenant and user goes straight past tenant and login, and past the finished sync`() {
        app.open(server.tenantLink)
        app.waitFor("the login screen") { app.screen == R.id.loginFragment }
        // Offline, the sync waits for a network: the next start still has it to do.
        app.setOnline(false)
        app.signIn()
        // Waits for the stored user, since no new screen follows while the sync waits offline.
        app.waitFor("the sign-in") { app.appState?.user != null }

        app.restart()
        app.waitFor("a screen") { app.screen != null }
        // The unfinished sync makes the data sync screen the first screen after a restart.
        assertEquals(R.id.dataSyncFragment, app.firstScreen)
        app.setOnline(true)
        app.waitFor("the inspections list") { app.screen == R.id.inspectionsListFragment }

        app.restart()
        app.waitFor("a screen") { app.screen != null }
        // Once the sync has finished, a restart starts at the inspections list.
        assertEquals(R.id.inspectionsListFragment, app.firstScreen)
    }
}
