// Shared steps of the tests of screens launched directly (the linked current lamp comes from OtherLamps): custom frames, taps on the screens' views.
package com.lanrotro.ledlamppro.direct

import android.app.Activity
import com.lanrotro.ledlamppro.util.PermissionsUtils
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowChoreographer
import android.widget.SeekBar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.ble.BleScanner
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.other.all
import com.lanrotro.ledlamppro.other.idle
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.elkSetting
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Releases the lamp's link and the scanner and forgets the current lamp, so the next test class starts clean. */
fun releaseLamps() {
    BleTDManager.deviceAllDisConnected()
    BleTDManager.onDestroy()
    BleScanner.getInstance(RuntimeEnvironment.getApplication()).destroy()
    curElkDevice = null
    curELKDeviceGroup = null
    elkSetting = null
}

/** The parameters of each custom frame (7E len 0A [sub] … EF) the lamp received. */
fun SimLamp.custom(sub: Int): List<List<Int>> = frames
    .map { frame -> frame.map { it.toInt() and 0xFF } }
    .filter { it.size > 4 && it[0] == 0x7E && it[2] == 0x0A && it[3] == sub }
    .map { it.subList(4, it.size - 1) }

/** The E1 frames (7E len [cmd] …) the lamp received. */
fun SimLamp.e1(cmd: Int): List<String> = framesHex.filter { it.startsWith("7E") && it.split(" ")[2] == "%02X".format(cmd) }

private fun rootViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
}

/** Every Compose node on screen, dialogs included. */
fun composeNodes(): List<SemanticsNode> {
    fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
    return rootViews().flatMap { it.all() }.filterIsInstance<ViewRootForTest>()
        .filter { (it as View).isShown }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }
}

/** The node showing [text] or tagged [text]. */
fun node(text: String): SemanticsNode = composeNodes().firstOrNull { node ->
    node.config.getOrNull(SemanticsProperties.TestTag) == text ||
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
} ?: throw AssertionError("no \"$text\" among " + composeNodes().flatMap { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.TestTag))
})

/** Taps the node showing or tagged [text] (or the clickable that holds it). */
fun tap(text: String) {
    var target: SemanticsNode? = node(text)
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    target!!.config[SemanticsActions.OnClick].action!!.invoke()
    LauncherFixture().settle(300)
}

/** Moves the [index]th shown seek bar of [activity] to [progress] as a user would. */
fun seek(activity: Activity, index: Int, progress: Int) {
    val bar = activity.window.decorView.all().filterIsInstance<SeekBar>().filter { it.isShown }[index]
    bar.progress = progress
    shadowOf(bar).onSeekBarChangeListener.run {
        onProgressChanged(bar, progress, true)
        onStopTrackingTouch(bar)
    }
    idle(100)
}

/** The tappable Compose nodes on screen, in drawing order. */
fun clickables(): List<SemanticsNode> = composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
    idle(500)
}

/** Measures and lays out the Compose roots a state change left pending (Robolectric draws no frame that would). */
fun layOut() = rootViews().flatMap { it.all() }.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }

/** The set-up every test of a screen launched directly shares. */
abstract class DirectScreenTest {
    // Compose screens with endless animations would keep an unpaused Choreographer drawing frames for ever.
    @Before fun setUp() {
        ShadowChoreographer.setPaused(true)
        // The launcher tests shut the permission executor down when they end.
        if (PermissionsUtils.executors.isShutdown) PermissionsUtils.executors = Executors.newSingleThreadExecutor()
    }

    @After fun tearDown() {
        releaseLamps()
        ShadowChoreographer.setPaused(false)
    }
}
