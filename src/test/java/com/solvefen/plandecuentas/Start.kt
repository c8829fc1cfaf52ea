package com.solvefen.plandecuentas

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.solvefen.plandecuentas.ui.screen.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here (README): the API stand-in, then MainActivity under Robolectric as the app
 * starts it. Prints the text the screen shows and writes target/start.png. Not one of the tests:
 * run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * RuleChain starts ApiStandIn before the compose rule and stops it after, so the API is up
     * when MainActivity launches.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ApiStandIn()).around(compose)

    @Test
    fun start() {
        // Moves compose's clock 2 seconds so delayed startup effects have run before the screen is
        // read.
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        fun texts(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)) +
                node.children.flatMap(::texts)
        // The unmerged tree prints each text of a merged node on its own line. Editable fields add
        // their current text.
        texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("screen: $it") }
        // Relative to the run's working directory. outputStream throws if target does not exist.
        val png = File("target/start.png")
        // PNG is lossless, so the quality 100 is ignored. NATIVE graphics mode is what lets
        // captureToImage draw real pixels.
        png.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }
}
