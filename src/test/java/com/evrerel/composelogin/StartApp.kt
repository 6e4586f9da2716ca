/*
 * Starts the app on its first screen under Robolectric with a BackendStub server, prints every
 * text on screen to standard output and writes a PNG of the screen. The qualifiers fix the window
 * at 360 by 640 dp at xhdpi, a scale of 2, which gives 720 by 1280 pixels on every run.
 */
package com.evrerel.composelogin

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the backend replacement and the
 * launcher activity under Robolectric, prints the first screen's text and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Lets the first composition and startup work settle before the tree is read.
        app.waitForIdle()
        // useUnmergedTree reads each text node on its own rather than merged into its parent
        // button or card. Text holds a list of AnnotatedString per node, hence the flatMap.
        val texts = app.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }
        println("Backend: ${backend.stub.url}\nScreen:\n" + texts.joinToString("\n"))
        // The path is relative to the working directory, and opening the stream throws if its
        // folder does not exist.
        File("target/start-screen.png").outputStream().use {
            // PNG is lossless, so the quality argument 100 has no effect.
            app.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Picture: target/start-screen.png")
    }
}
