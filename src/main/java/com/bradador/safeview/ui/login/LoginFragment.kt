/*
 * Runs the sign-in flow with AppAuth. onCreate builds the authorization service; once the view
 * model has emitted an OAuth config, the screen's button launches the authorization intent through
 * an activity result launcher. The result is either exchanged for tokens or turned into an error,
 * and both outcomes reach the view model through onAuthResult. The service is disposed in
 * onDestroy.
 */
package com.bradador.safeview.ui.login

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import com.bradador.safeview.BuildConfig
import com.bradador.safeview.R
import com.bradador.safeview.data.tenant.OAuthConfig
import com.bradador.safeview.ui.common.setContent
import com.bradador.safeview.ui.theme.TenantSafeViewTheme
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * Signs the person in with the tenant's OAuth code flow (AppAuth, PKCE) and hands the tokens to the view model.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.compose_view) {

    internal val viewModel: LoginViewModel by viewModels()

    private lateinit var authService: AuthorizationService

    /**
     * Registered as a property so that the launcher exists before the fragment is created, as the
     * result API requires.
     */
    private val authorization = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val response = data?.let { AuthorizationResponse.fromIntent(it) }
        if (response != null) {
            // Whatever AppAuth returns, token response or exception, goes to the view model
            // unchanged.
            authService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, exception ->
                viewModel.onAuthResult(tokenResponse, exception)
            }
        } else {
            // No answer at all means the flow was left before it ended.
            val exception = data?.let { AuthorizationException.fromIntent(it) }
                ?: AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW
            // A result with no data at all, for example, reaches the view model as
            // USER_CANCELED_AUTH_FLOW with no tokens.
            viewModel.onAuthResult(null, exception)
        }
    }

    /**
     * The service needs a context, which requireContext() gives from onCreate on; it is ready
     * before login() can run from the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A debug build uses the tenant's endpoints as the tenant link gives them, http included (the
        // stand-in server); other builds use AppAuth's default connection builder, which refuses anything
        // but https.
        authService = AuthorizationService(
            requireContext(),
            AppAuthConfiguration.Builder()
                .setConnectionBuilder(
                    if (BuildConfig.DEBUG) ConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
                    else DefaultConnectionBuilder.INSTANCE
                )
                .build(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setContent {
            TenantSafeViewTheme {
                // The config starts as null, so a tap before it arrives does nothing.
                val oauthConfig = viewModel.oauthConfig.collectAsState(null).value
                LoginScreen(viewModel.authUiState.collectAsState().value) {
                    oauthConfig?.let { login(it) }
                }
            }
        }
    }

    private fun login(config: OAuthConfig) {
        // Uri.parse does not check the strings; the endpoints and redirect URI are used exactly as
        // the config gives them.
        val serviceConfiguration = AuthorizationServiceConfiguration(
            Uri.parse(config.authorizationEndpoint),
            Uri.parse(config.tokenEndpoint),
        )
        val request = AuthorizationRequest.Builder(
            serviceConfiguration,
            config.clientId,
            config.responseType,
            Uri.parse(config.redirectUri),
        ).setScope(config.scope).build()
        // The result comes back to the authorization launcher above.
        authorization.launch(authService.getAuthorizationRequestIntent(request))
    }

    override fun onDestroy() {
        // Released before the superclass runs its destroy; authService must not be used after
        // this.
        authService.dispose()
        super.onDestroy()
    }
}
