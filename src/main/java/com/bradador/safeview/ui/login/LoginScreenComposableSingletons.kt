/*
 * Holds two fixed composable lambdas for the login screen: a button body that reads Login and an
 * error text that reads Login error.
 */
package com.bradador.safeview.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object LoginScreenComposableSingletons {
  internal val loginButtonContent: @Composable() (RowScope.() -> Unit) = @Composable {
      Text("Login")
  }
  internal val loginErrorText: @Composable() (() -> Unit) = @Composable {
      Text("Login error")
  }
}
