package com.bradador.safeview.start

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import com.bradador.safeview.data.network.StandInServerProcess
import com.bradador.safeview.ui.MainActivity
import com.bradador.safeview.ui.installBrowser
import java.io.File
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The README's start: the stand-in server and the app as Android starts it (the manifest's Application and
 * launcher activity), under Robolectric. It does the device's and the person's part from the steps in the file
 * named by the system property `safeview.steps`, one a line, and prints the texts on screen after each:
 * `tap <text>`, `type <label>=<text>`, `back`, `open <uri>` (`open tenant` opens the server's tenant link),
 * `photo <file>`, `wait`, `shot <name>`, `post <path>` (to the server), `server stop|start|store`, `network off|on`,
 * `restart`. When the app opens the sign-in page it acts as the browser. With no steps it shows the first
 * screen, saves a PNG of it and ends.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen, so a task's fields show without scrolling.
@Config(qualifiers = "w360dp-h1400dp")
class StartAppTest {
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private lateinit var server: StandInServerProcess
    private lateinit var app: ActivityController<MainActivity>
    private val activity: MainActivity get() = app.get()

    @Test
    fun start() = StandInServerProcess().use { server ->
        this.server = server
        println("Stand-in server: ${server.baseUrl}")
        println("Tenant link: ${server.tenantLink}")
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = "com.bradador.safeview.fileprovider"
            grantUriPermissions = true
        })
        installBrowser()
        // Animations off, as on a test device: Compose's endless progress animations would keep the looper busy.
        ValueAnimator.setDurationScale(0f)
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // As Compose's test rule does: endless frame loops (a popup tracking its anchor, a blinking cursor) end at once.
        WindowRecomposerPolicy.setFactory { view ->
            view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException()
            })
        }
        app = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val steps = System.getProperty("safeview.steps")?.let { File(it).readLines() }.orEmpty().filter { it.isNotBlank() }
        settle()
        if (steps.isEmpty()) {
            printScreen("start")
            shot("start")
            assertTrue("the first screen asks for the tenant", texts().any { it.contains("tenant", ignoreCase = true) })
        }
        steps.forEach { step ->
            perform(step.trim())
            settle()
            generateSequence { server.requests.poll() }.forEach { println("-- server: $it") }
            printScreen(step.trim())
            reportOutside()
        }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(' ')
        val argument = step.substringAfter(' ', "")
        when (verb) {
            "tap" -> tap(argument)
            "type" -> type(argument.substringBefore('='), argument.substringAfter('='))
            "back" -> activity.onBackPressedDispatcher.onBackPressed()
            "open" -> app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(if (argument == "tenant") server.tenantLink else argument)))
            "photo" -> answerPhotoRequest(File(argument))
            "wait" -> settle(Duration.ofSeconds(argument.toLongOrNull() ?: 5))
            "shot" -> shot(argument)
            "post" -> println("-- server: " + http.newCall(Request.Builder().url(server.baseUrl + argument)
                .post(RequestBody.create(null, ByteArray(0))).build()).execute().use { it.body()!!.string() })
            "server" -> when (argument) {
                "stop" -> server.stop()
                "start" -> server.start()
                else -> printStore()
            }
            "network" -> setOnline(argument != "off")
            "restart" -> {
                activity.finish()
                app.pause().stop().destroy()
                app = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
            }
            else -> println("! unknown step: $step")
        }
        actAsBrowser()
    }

    /**
     * Lets the main looper and the app's background work run until the screen stops changing.
     */
    private fun settle(atLeast: Duration = Duration.ofMillis(300)) {
        connectNetwork()
        val end = System.currentTimeMillis() + atLeast.toMillis()
        var last = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A device lays Compose out when it draws a frame; nothing is drawn here, so lay it out.
            windows().flatMap { composeViews(it) }.forEach { (it.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest() }
            Thread.sleep(20)
            val now = texts()
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            }
            val time = System.currentTimeMillis()
            if (time >= end && time - stableSince > 400) break
            if (time - end > 30_000) break
        }
    }

    private val notified = mutableSetOf<ConnectivityManager.NetworkCallback>()

    private var offlineFrom: NetworkInfo? = null

    /**
     * Offline, the device has no active network and whoever listens hears it is lost; online, it has it again.
     */
    private fun setOnline(online: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        if (online) {
            shadowOf(connectivity).setActiveNetworkInfo(offlineFrom ?: return)
            offlineFrom = null
            return
        }
        val network = connectivity.activeNetwork ?: return
        offlineFrom = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        notified.forEach { it.onLost(network) }
        notified.clear()
    }

    /**
     * The device is online: whoever listens for a network (WorkManager's network constraint) hears of one.
     */
    private fun connectNetwork() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.filter { notified.add(it) }.forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, capabilities)
        }
    }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun composeViews(view: View): List<AbstractComposeView> = when (view) {
        is AbstractComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Compose lays changed content out (lazy list items included) when its view draws, and nothing draws here.
    private fun nodes(): List<SemanticsNode> = windows().flatMap { composeViews(it) }.filter { it.isShown && it.childCount > 0 }
        .map { (it.getChildAt(0) as ViewRootForTest).apply { measureAndLayoutForTest() } }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.texts(): List<String> = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" },
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
        config.getOrNull(SemanticsProperties.ToggleableState)?.let { "<$it>" },
        config.getOrNull(SemanticsProperties.Selected)?.takeIf { it }?.let { "<Selected>" },
    ).filter { it.isNotBlank() }

    private fun texts(): List<String> =
        nodes().flatMap { it.texts() } + windows().flatMap { textViews(it) }.map { it.text.toString() }.filter { it.isNotBlank() }

    private fun printScreen(step: String) {
        println("== after: $step")
        texts().forEach { println("   $it") }
    }

    /**
     * What the stand-in server holds: each inspection with its status, and the photos stored at their signed URLs.
     */
    private fun printStore() {
        val store = server.store()
        store.getValue("inspections").jsonArray.map { it.jsonObject }
            .forEach { println("-- server: inspection ${it["name"]?.jsonPrimitive?.content} ${it["status"]?.jsonPrimitive?.content}") }
        store.getValue("files").jsonObject.forEach { (id, file) -> println("-- server: photo $id, ${file.jsonObject["size"]} bytes") }
    }

    private val reported = mutableSetOf<Notification>()

    /**
     * What the app shows outside its screen: new notifications, and a chooser it opened (taken off, as a person
     * would close it), with the send intent, its stream and that file's first lines.
     */
    private fun reportOutside() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        shadowOf(notifications).allNotifications.filter { reported.add(it) }
            .forEach { println("-- notification: ${shadowOf(it).contentTitle}: ${shadowOf(it).contentText}") }
        val chooser = shadowOf(activity).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: return
        shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        println("-- chooser: ${chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)}: ${send.action} ${send.type} $stream")
        stream?.let { uri -> activity.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readLines() } }?.let { lines ->
            println("-- chooser: the stream holds ${lines.size} lines; the first:")
            lines.take(5).forEach { println("--   $it") }
        }
    }

    private fun tap(text: String) {
        val exactView = windows().flatMap { textViews(it) }.firstOrNull { it.text.toString().equals(text, ignoreCase = true) }
        // A text shown whole (a dialog's button) goes before a field that only holds it in a longer text.
        val node = nodes().firstOrNull { node -> node.texts().any { it == text || it == "($text)" } && node.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: nodes().takeIf { exactView == null }?.firstOrNull { node -> node.texts().any { it.contains(text, ignoreCase = true) } && node.config.getOrNull(SemanticsActions.OnClick) != null }
        if (node != null) {
            // A field may lie under a layer that takes its taps (one that opens a picker): a finger reaches that layer.
            if (node.config.getOrNull(SemanticsActions.SetText) != null) touch(node) else node.config[SemanticsActions.OnClick].action?.invoke()
            return
        }
        val view = exactView ?: return println("! nothing to tap shows \"$text\"")
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) {
            // A day of the date picker is an entry of a grid: it is clicked through its grid.
            val parent = clickable.parent as? View
            if (parent is AdapterView<*>) return parent.performItemClick(clickable, parent.getPositionForView(clickable), 0L).let {}
            clickable = parent
        }
        (clickable ?: view).performClick()
    }

    /**
     * A finger's tap at the middle of [node]: it reaches whatever lies on top there.
     */
    private fun touch(node: SemanticsNode) {
        val center = node.boundsInRoot.center
        val root = windows().flatMap { composeViews(it) }.filter { it.childCount > 0 }.map { it.getChildAt(0) }.first { view ->
            (view as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .any { it.id == node.id && it.boundsInRoot == node.boundsInRoot }
        }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, center.x, center.y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
    }

    private fun type(label: String, value: String) {
        val node = nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(label, ignoreCase = true) }
        } ?: return println("! no field labelled \"$label\"")
        node.config[SemanticsActions.RequestFocus].action?.invoke()
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        settle()
        // The app's text fields report a value when the keyboard's action key is pressed (or focus is lost).
        nodes().firstOrNull { it.id == node.id }?.config?.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
    }

    /**
     * Answers the camera or the gallery with the given picture.
     */
    private fun answerPhotoRequest(picture: File) {
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult ?: return println("! nothing asks for a photo")
        val intent = request.intent
        if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            activity.contentResolver.openOutputStream(output)!!.use { it.write(picture.readBytes()) }
            shadow.receiveResult(intent, Activity.RESULT_OK, null)
        } else {
            shadow.receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture.absoluteFile)))
        }
    }

    /**
     * When the app has opened the sign-in page, follows it on the server as a browser would and hands the
     * redirect back to the app.
     */
    private fun actAsBrowser() {
        settle()
        val shadow = shadowOf(activity)
        val request = shadow.peekNextStartedActivityForResult() ?: return
        if (request.intent.component?.className != AuthorizationManagementActivity::class.java.name) return
        shadow.nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val browser = shadowOf(management.get()).nextStartedActivity ?: return println("! the sign-in page did not open")
        management.pause().stop()
        println("-- browser: ${browser.dataString}")
        val redirect = http.newCall(Request.Builder().url(browser.dataString!!).build()).execute().use { it.header("Location") }
            ?: return println("! the sign-in page did not redirect")
        println("-- browser: redirected to $redirect")
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(management.get(), Uri.parse(redirect)))
            .restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val result = shadowOf(management.get())
        shadow.receiveResult(request.intent, result.resultCode, result.resultIntent)
        settle()
    }

    private fun shot(name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val file = File("target/shots/$name.png").absoluteFile.apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-- screenshot: $file")
    }
}
