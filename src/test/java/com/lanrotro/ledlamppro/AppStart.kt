// The program's start under Robolectric: MyApp as the Application (manifest), the launcher SplashActivity, then
// MainActivity after the splash delay, with simulated lamps powered on and the gallery server running. Leaves
// target/start/main.png and target/start/main.txt (the visible views) and prints what the lamps received.
package com.lanrotro.ledlamppro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanrotro.ledlamppro.sim.SimLamps
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Drives the shared launcher fixture through the splash to the main screen, then waits for the
 * lamp list to fill. It draws the main window into a bitmap and walks the view tree depth first,
 * going into each Compose root's semantics texts, to build an indented dump. The fixture is torn
 * down after each test, and the gallery is readied once per class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private val start = LauncherFixture()

    @After
    fun tearDown() = start.tearDown()

    @Test
    fun start() {
        start.start("ELK-BLEDOM", "MELK-OC21", "ELK-BLEDWCT")
        // Advances real time and looper time together, 150 steps of 20 ms, so that scans and links
        // on worker threads can land.
        start.settle(3000)
        val root = start.main.get().window.decorView
        val out = File("target/start").apply { mkdirs() }
        // Each size is at least 1 because createBitmap rejects zero, which a window without layout
        // would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dump = StringBuilder()
        dumpViews(root, 0, dump)
        File(out, "main.txt").writeText(dump.toString())
        println(dump)
        println(SimLamps.report())
        println("Screen: ${File(out, "main.png").absolutePath}, views: ${File(out, "main.txt").absolutePath}")
        // The quoted name appears only if a shown TextView or Compose text holds exactly that
        // name.
        assertTrue(dump.contains("\"ELK-BLEDOM\""))
    }

    private fun dumpViews(v: View, depth: Int, out: StringBuilder) {
        // Returning here also skips the whole subtree of a hidden view.
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        // Ids without a resource entry make the lookup throw, so they print no name.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id).append(text).append('\n')
        if (v is ViewRootForTest) dumpCompose(v.semanticsOwner.unmergedRootSemanticsNode, depth + 1, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) dumpViews(v.getChildAt(i), depth + 1, out)
    }

    private fun dumpCompose(node: SemanticsNode, depth: Int, out: StringBuilder) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.append("  ".repeat(depth)).append("Text \"").append(it.text).append("\"\n") }
        node.children.forEach { dumpCompose(it, depth + 1, out) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun gallery() {
            // Reading the property sets the host system property before MyApp starts.
            LauncherFixture.gallery
        }
    }
}
