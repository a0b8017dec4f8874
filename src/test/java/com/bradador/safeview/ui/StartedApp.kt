package com.bradador.safeview.ui

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import com.bradador.safeview.R
import com.bradador.safeview.app.WorkManagerInitializer
import com.bradador.safeview.data.database.DatabaseFactory
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.SqlDriverProvider
import com.bradador.safeview.data.database.VesselDbo
import com.bradador.safeview.data.database.VesselTypeDbo
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import java.time.Duration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as a screen test meets it: the database file the app opens, and view models built by the app's Dagger
 * component for a screen's navigation arguments. The main looper, where view models work, runs while a test waits.
 * [launch] starts it as Android does (the manifest's application and launcher activity), to be used as a person
 * would: links opened, buttons tapped, the sign-in page answered as the browser would, the app waited for.
 */
class StartedApp {
    val db = DatabaseFactory().createDatabase(SqlDriverProvider(RuntimeEnvironment.getApplication()))
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    /**
     * Stores inspection i1 of a vessel, with the given weight sum and weighted score sum.
     */
    fun storeInspection(weightSum: Int, weightedScoreSum: Int) = db.transaction {
        db.vesselsQueries.upsertVesselType(VesselTypeDbo(1, "Tanker"))
        db.vesselsQueries.upsertVessel(VesselDbo(7, "IMO1", "TG1", "Aurora", 1))
        db.inspectionsQueries.insertOrUpdate(InspectionDbo("i1", "VIR", "tpl", InspectionTemplateType.VIR, 7, "Jane", "u1",
            LocalDateTime(2026, 12, 1, 9, 0), InspectionType2.Port, if (weightSum == 0) 0.0 else weightedScoreSum / weightSum.toDouble(),
            weightedScoreSum, weightSum, true, null, null, null, null, false, InspectionStatus.IN_PROGRESS))
    }

    fun <T : ViewModel> viewModel(type: Class<T>, vararg arguments: Pair<String, Any>): T {
        val creator = EntryPoints.get(activity, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java)
        val component = creator.viewModelComponentBuilder.savedStateHandle(SavedStateHandle(mapOf(*arguments))).build()
        val map = EntryPoints.get(component, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java).hiltViewModelMap
        return type.cast(map.getValue(type.name).get())
    }

    /**
     * Waits until [state], watched as a screen watches it, holds content that passes [check].
     */
    fun <T : Any> ViewModel.await(state: StateFlow<Lce<T>>, check: (T) -> Boolean = { true }): T {
        viewModelScope.launch { state.collect {} }
        return until { (state.value as? Lce.Success)?.data?.takeIf(check) }
    }

    fun <T : Any> until(seconds: Long = 10, read: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private var offlineFrom: NetworkInfo? = null
    private lateinit var controller: ActivityController<MainActivity>
    val started: MainActivity get() = controller.get()

    /**
     * Starts the app as the launcher does, on a device with a browser, online, animations off.
     */
    fun launch() = apply {
        // WorkManager is a process singleton that androidx.startup initializes once, and Robolectric runs every
        // test's app in one process: this test's app gets its own, with its own worker factory.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManagerInitializer().create(RuntimeEnvironment.getApplication())
        installBrowser()
        setOnline(true)
        ValueAnimator.setDurationScale(0f)
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
    }

    /**
     * The activity ends and the launcher starts it again; the app's data stays.
     */
    fun restart() {
        started.finish()
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
    }

    fun open(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    val appStateViewModel: AppStateViewModel get() = ViewModelProvider(started)[AppStateViewModel::class.java]

    val appState: AppState.Content? get() = appStateViewModel.appState.value as? AppState.Content

    private val navHost get() = started.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    /**
     * The screen shown (its navigation destination), null while the splash shows.
     */
    val screen: Int? get() = navHost.navController.currentDestination?.id

    /**
     * The screen the app went to first when it knew its state.
     */
    val firstScreen: Int get() = navHost.navController.graph.startDestinationId

    val fragment: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    /**
     * The view model of the screen shown, the one its fragment has.
     */
    inline fun <reified T : ViewModel> screenViewModel(): T = ViewModelProvider(fragment)[T::class.java]

    fun waitFor(what: String, seconds: Long = 60, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Waited in vain for $what; the screen shows ${texts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    // Compose lays changed content out when its view draws, and nothing draws here.
    private fun nodes() = composeViews(started.window.decorView).filter { it.isShown && it.childCount > 0 }
        .map { (it.getChildAt(0) as ViewRootForTest).apply { measureAndLayoutForTest() } }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun composeViews(view: View): List<ComposeView> = when (view) {
        is ComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun tap(text: String) {
        nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
    }

    /**
     * Taps Login and answers the sign-in page as the browser would: follows it on the server and hands the
     * redirect back to the app.
     */
    fun signIn() {
        val shadow = shadowOf(started)
        // The device records every start, the browser's by an earlier sign-in too.
        while (shadow.nextStartedActivityForResult != null) continue
        waitFor("the sign-in page") {
            if (shadow.peekNextStartedActivityForResult() == null) tap("Login")
            shadow.peekNextStartedActivityForResult() != null
        }
        val request = shadow.nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val page = shadowOf(management.get()).nextStartedActivity.dataString!!
        management.pause().stop()
        val redirect = http.newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(management.get(), Uri.parse(redirect)))
            .restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadow.receiveResult(request.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    }

    /**
     * Online, the device has a validated network and whoever listens for one hears of it; offline, it has none.
     */
    fun setOnline(online: Boolean) {
        if (!online) {
            offlineFrom = connectivity.activeNetworkInfo
            shadowOf(connectivity).setActiveNetworkInfo(null)
            return
        }
        offlineFrom?.let { shadowOf(connectivity).setActiveNetworkInfo(it) }
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }
}

/**
 * A browser on the device, so the app's sign-in finds one to open its page in (the start plays its part).
 */
internal fun installBrowser() {
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val browser = "org.example.browser"
    packageManager.installPackage(PackageInfo().apply {
        packageName = browser
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature("00"))
    })
    val activity = ComponentName(browser, "$browser.Browser")
    packageManager.addActivityIfNotPresent(activity)
    packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
}
