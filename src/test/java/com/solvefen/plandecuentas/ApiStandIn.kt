package com.solvefen.plandecuentas

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.ApiServer
import stubs.KeystoreStandIn

/** Starts the API stand-in on the port of R.string.api_base_url, and the keystore stand-in. */
class ApiStandIn : ExternalResource() {
    private var server: ApiServer? = null
    override fun before() {
        KeystoreStandIn.install()
        server = ApiServer.start(8765)
    }
    override fun after() {
        server?.stop()
    }
}

/**
 * Lets the main looper, its delays, compose's effects and the API calls run until the condition
 * holds: compose's own waitUntil neither idles Robolectric's paused main looper nor moves the clocks.
 */
fun ComposeTestRule.idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        waitForIdle()
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        mainClock.advanceTimeBy(100)
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms on\n" + onRoot().printToString() }
        Thread.sleep(50)
    }
}
