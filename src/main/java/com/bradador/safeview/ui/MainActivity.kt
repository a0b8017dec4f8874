/*
 * Routing state lives in two fields. root is the destination the back stack is rooted at, and
 * pendingTenantLink is a link waiting to be handed to the tenant screen. The first navigation sets
 * the graph with that start destination and hides the splash; later ones clear the stack and
 * navigate. root is saved across recreation, so a restored activity rebuilds its graph before any
 * state arrives.
 */
package com.bradador.safeview.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.bradador.safeview.R
import com.bradador.safeview.ui.sync.SplashScreen
import com.bradador.safeview.ui.theme.SafeViewTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hosts every screen. Shows the splash until the app state is known, then roots the navigation at the
 * screen the state asks for: the tenant, the login, the data sync or the inspections list. A tenant link
 * the activity is opened with goes to the tenant screen.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val appStateViewModel: AppStateViewModel by viewModels()

    private var pendingTenantLink: String? = null

    private var root: Int? = null

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only a fresh start reads the link from the launching intent. After recreation the link
        // was already handed over, and the saved root rebuilds the graph.
        val savedRoot = savedInstanceState?.takeIf { it.containsKey("root") }?.getInt("root")
        pendingTenantLink = if (savedRoot == null) intent.tenantLink() else null
        if (savedRoot != null) navigateToRoot(savedRoot)
        findViewById<ComposeView>(R.id.splash)!!.setContent {
            SafeViewTheme { Box(Modifier.fillMaxSize()) { SplashScreen(Modifier.align(Alignment.Center)) } }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on return. route skips states that
                // point at the current root.
                appStateViewModel.appState.collect { route(it) }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        root?.let { outState.putInt("root", it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a view link are ignored. Before the first root is set, the link waits
        // for route to pick it up.
        pendingTenantLink = intent.tenantLink() ?: return
        if (root != null) navigateToRoot(R.id.tenantFragment)
    }

    private fun route(state: AppState) {
        if (state !is AppState.Content) return
        val destination = when {
            // A pending link takes priority over login and sync, so opening a tenant link leads to
            // the tenant screen.
            state.tenantConfig == null || pendingTenantLink != null -> R.id.tenantFragment
            state.user == null -> R.id.loginFragment
            state.isInitialSyncRequired -> R.id.dataSyncFragment
            else -> R.id.inspectionsListFragment
        }
        if (destination != root) navigateToRoot(destination)
    }

    private fun navigateToRoot(destination: Int) {
        // The link is handed over once as the link argument, then cleared so that later routing
        // does not reopen the tenant screen.
        val args = if (destination == R.id.tenantFragment) bundleOf("link" to pendingTenantLink) else null
        pendingTenantLink = null
        if (root == null) {
            val graph = navController.navInflater.inflate(R.xml.nav_graph)
            graph.setStartDestination(destination)
            navController.setGraph(graph, args)
            findViewById<View>(R.id.splash)!!.visibility = View.GONE
        } else {
            // Popping the whole graph inclusively leaves the new destination as the only back
            // stack entry.
            navController.navigate(destination, args, navOptions { popUpTo(R.id.nav_graph) { inclusive = true } })
        }
        root = destination
    }

    /**
     * Only ACTION_VIEW intents with data count, such as a tapped tenant link; a launcher intent
     * gives null.
     */
    private fun Intent.tenantLink(): String? = data?.takeIf { action == Intent.ACTION_VIEW }?.toString()
}
