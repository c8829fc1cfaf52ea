package com.solvefen.plandecuentas

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.solvefen.plandecuentas.model.LoginRequest
import com.solvefen.plandecuentas.model.RegisterRequest
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.util.TokenManager
import com.solvefen.plandecuentas.util.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import stubs.ApiServer
import stubs.KeystoreStandIn

/**
 * Starts the API stand-in on the port of R.string.api_base_url, and the keystore stand-in; with
 * signedIn, Ana is registered and her token and user are stored before the app starts.
 */
class ApiStandIn(private val signedIn: Boolean = false) : ExternalResource() {
    /** Ana's API, once signedIn has stored her token. */
    lateinit var api: ApiService
    private var server: ApiServer? = null
    /**
     * Kept in a field so after() removes the same handler. Returning true keeps it installed after
     * every run.
     */
    private val layOutWindows = MessageQueue.IdleHandler { layOutWindows(); true }
    override fun before() {
        // FileProvider's paths and WorkManager's instance are kept for the whole JVM, while each
        // Robolectric test has its own app and data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // With both singletons cleared, the next getInstance builds a WorkManager for the current
        // test's app.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            Class.forName("androidx.work.impl.WorkManagerImpl").getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        Looper.getMainLooper().queue.addIdleHandler(layOutWindows)
        KeystoreStandIn.install()
        // 8765 has to match the port in R.string.api_base_url.
        server = ApiServer.start(8765)
        // When this rule is outer to the compose rule, this runs before the activity starts, so
        // the app opens already signed in.
        if (signedIn) api = signIn(ApplicationProvider.getApplicationContext())
    }
    /** Stops the API, as when it can't be reached. */
    fun stop() {
        // server is cleared so that after() stops nothing more when a test already called stop().
        server?.stop()
        server = null
    }
    override fun after() {
        stop()
        // Removed so the handler does not stay on the main looper after the test.
        Looper.getMainLooper().queue.removeIdleHandler(layOutWindows)
    }
}

/** Registers Ana on the stand-in, stores her token and user as the login does, and gives her API. */
fun signIn(context: Context): ApiService = runBlocking {
    val public = ApiService.NetworkModule.providePublicApi(context)
    public.register(RegisterRequest("Ana", "ana@taller.com", "secreto123"))
    // A login without a body or data throws NullPointerException here and fails the setup at once.
    val data = public.login(LoginRequest("ana@taller.com", "secreto123")).body()!!.data!!
    val tokens = TokenManager(context).apply { saveToken(data.token) }
    // A login without a user stores only the token.
    data.user?.let { UserManager(context).saveUser(it.id, it.name, it.email, it.status) }
    // Built over the same TokenManager, so calls carry the token saved above.
    ApiService.NetworkModule.providePrivateApi(context, tokens)
}

/** Whether a screen's loading overlay is up: it takes every touch meanwhile. */
fun ComposeTestRule.loading() = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isNotEmpty()

/**
 * Substring match over the merged tree: "Toyota" also finds "Toyota Corolla".
 */
fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

/** Waits for the text and for the loading overlay to go, so that the next touch lands. */
fun ComposeTestRule.waitForText(text: String) = idleUntil { shown(text) && !loading() }

/**
 * The counterpart of waitForText: waits until no node contains the text and no loading overlay
 * shows.
 */
fun ComposeTestRule.waitForGone(text: String) = idleUntil { !shown(text) && !loading() }

/** Replaces the text of the first field labelled label. */
fun ComposeTestRule.type(label: String, text: String) = onAllNodes(hasSetTextAction() and hasText(label))[0].run {
    // Clearing first makes this a replace, not an append. Index 0 fails when no field carries the
    // label.
    performTextClearance()
    performTextInput(text)
}

/** Picks an option of an open options menu and accepts its question. */
fun ComposeTestRule.choose(option: String) {
    waitForText(option)
    onNodeWithText(option).performClick()
    // The question opens only after the click, so its button has to be waited for.
    waitForText("Aceptar")
    // hasClickAction limits the match to the button, so another node with the same text is not
    // picked.
    onNode(hasText("Aceptar") and hasClickAction()).performClick()
}

/** The text of the PDF in the viewer intent that the activity starts next. */
fun AndroidComposeTestRule<*, *>.openedPdfText(): String {
    // peek waits without taking the intent. nextStartedActivity then takes it off the queue.
    idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("application/pdf", intent.type)
    // savePdfBase64 writes into cacheDir, so the URI's last segment names the file there.
    // ISO_8859_1 maps each byte to one char, so binary content reads back unchanged.
    return File(activity.cacheDir, intent.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
}

/**
 * Lets the main looper, its delays, compose's effects and the API calls run until the condition
 * holds: compose's own waitUntil neither idles Robolectric's paused main looper nor moves the clocks.
 */
fun ComposeTestRule.idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // Each round idles compose, runs 100 ms of posted main-looper work, and moves compose's
        // clock 100 ms, so delays and animations progress.
        waitForIdle()
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        mainClock.advanceTimeBy(100)
        // The timeout counts wall time, not the advanced clocks. The message dumps the semantics
        // tree to show what was on screen.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms on\n" + onRoot().printToString() }
        // The pause gives API calls on other threads time to answer.
        Thread.sleep(50)
    }
}

/**
 * Robolectric doesn't traverse a dialog's window again after compose asks it to, so a form dialog
 * would stay "busy" forever: ApiStandIn runs this whenever the main looper runs dry, doing the
 * pending layout of every compose window (over a copy of the window list, which a layout can
 * change).
 */
private fun layOutWindows() {
    // WindowManagerGlobal is hidden API and is reached by reflection. mViews holds the root view
    // of every window, dialogs included.
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>).toList().forEach { layOut(it as View) }
}

private fun layOut(view: View) {
    // Only windows with pending work are measured and laid out; the rest are left alone.
    if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
    // Recursion reaches compose views nested below a window's root.
    if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
}
