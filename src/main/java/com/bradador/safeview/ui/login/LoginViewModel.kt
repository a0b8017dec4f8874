/*
 * Drives login by loading the OAuth configuration at construction and turning an authorization
 * result into screen state. onAuthResult sets Loading, then either hands the tokens to the login
 * interactor on the IO dispatcher or reports the authorization error. Failures return the state to
 * Idle with a message.
 */
package com.bradador.safeview.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.tenant.OAuthConfig
import com.bradador.safeview.interactor.auth.GetOAuthConfigurationInteractor
import com.bradador.safeview.interactor.auth.LoginInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse
import timber.log.Timber

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginInteractor: LoginInteractor,
    getOAuthConfiguration: GetOAuthConfigurationInteractor
) : ViewModel() {

    /**
     * Null until the configuration call in init returns.
     */
    private val _oauthConfig = MutableStateFlow<OAuthConfig?>(null)

    private val _authStateFlow = MutableStateFlow<LoginUiState>(LoginUiState.Idle())
    val authUiState: StateFlow<LoginUiState> = _authStateFlow

    /**
     * Drops the initial null, so collectors wait until the configuration is loaded.
     */
    val oauthConfig: Flow<OAuthConfig> = _oauthConfig.filterNotNull()

    init {
        viewModelScope.launch(Dispatchers.Main) {
            _oauthConfig.value = getOAuthConfiguration()
        }
    }

    fun onAuthResult(tokenResponse: TokenResponse?, exception: AuthorizationException?) {
        _authStateFlow.value = LoginUiState.Loading
        // A non-null token response takes precedence over an exception; if both are null, the
        // state stays Loading.
        when {
            tokenResponse != null -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // A missing access or refresh token throws NullPointerException with the
                        // given message, which the generic catch below turns into Idle with that
                        // text.
                        loginInteractor(
                            accessToken = Objects.requireNonNull<String>(tokenResponse.accessToken, "accessToken from TokenResponse is null"),
                            refreshToken = Objects.requireNonNull<String>(tokenResponse.refreshToken, "refreshToken from TokenResponse is null")
                        )
                        Timber.d("User saved successfully")
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Timber.w(e, "Something went wrong")
                        _authStateFlow.value = LoginUiState.Idle(e.message ?: e.toString())
                    }
                }
            }
            exception != null -> {
                Timber.w(exception, "Something went wrong")
                // The message is the error code, a space, then the description; a null description
                // appears as the text null.
                _authStateFlow.value = LoginUiState.Idle("${exception.code} ${exception.errorDescription}")
            }
        }
    }
}
