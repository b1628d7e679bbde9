// Shared steps of the other-lamp tests: opening a control screen on a tab, its bottom bar, frames by command.
package com.lanrotro.ledlamppro.other

import android.app.Activity
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.ViewDataBinding
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.BluetoothService
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDBroadcastManager
import com.lanrotro.ledlamppro.util.addNewBroadcastDevice
import com.lanrotro.ledlamppro.util.addNewDevice
import com.lanrotro.ledlamppro.util.sql.updateCurrentOPID
import com.lanrotro.ledlamppro.util.updateCurrentDeviceGroup
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import org.litepal.LitePal
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** A lamp named [name] that the app's scan found, stored as a new lamp, made current (switched on) and linked. */
fun currentLamp(name: String): SimLamp {
    SimLamps.setUp()
    val lamp = SimLamps.lamp(name)
    scan()
    val found = BleTDManager.findDevice(lamp.address)!!
    addNewDevice(found)
    LitePal.where("addressId = ?", lamp.address).findFirst(ELKDevice::class.java)!!.uuid.updateCurrentDeviceGroup()
    updateCurrentOPID()
    updateCurrentIsOn(true)
    BleTDManager.doConnect(found)
    idle(1000)
    lamp.frames.clear()
    return lamp
}

/** The app's BLE service started and told the permission result, then one scan. */
private fun scan() {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(BluetoothService::class.java).create().startCommand(0, 1).get()
    app.sendBroadcast(Intent("com.lanrotro.ledlamppro.action.request_permission_result"))
    idle()
    service.sendCommand(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.scan.stop"))
    service.sendCommand(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.scan.start"))
    idle()
}

/** A three-way bulb (advert 0xBE90, mac 11 22 33 44) the scan heard, stored as bound and made current (switched on). */
fun currentBulb(): SimLamp {
    SimLamps.setUp()
    val mac = byteArrayOf(0x11, 0x22, 0x33, 0x44)
    val bulb = SimLamps.lamp("", 0xBE90, byteArrayOf(0xE2.toByte(), 0xB3.toByte(), 0, 0, 0, 0, 0, 0, 0x8E.toByte(), 0x10, 0x12) +
        mac + byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0x0A, 1, 0))
    scan()
    addNewBroadcastDevice(BleTDBroadcastManager.generateTID(), mac, AppConstant.BleDeviceType.BROADCAST_WAY3.value, "Bulb", "",
        true, byteArrayOf(1), byteArrayOf(1))
    LitePal.where("addressId = ?", "11223344").findFirst(ELKDevice::class.java)!!.uuid.updateCurrentDeviceGroup()
    updateCurrentOPID()
    updateCurrentIsOn(true)
    idle(300)
    bulb.adverts.clear()
    return bulb
}

/** Opens [screen] as the app does, on the stored tab [tab] when given. */
fun <T : Activity> open(screen: Class<T>, tab: Int? = null): T {
    tab?.let { updateCurrentTabIndex(it) }
    return Robolectric.buildActivity(screen).also { openedScreens += it }.setup().get().also { idle(1000); settle() }
}

/** The screens [open] and [openStarted] built, closed after each test: a screen left open keeps its Compose work
 *  pending when the next test's looper is reset, which stops later screens from recomposing. */
val openedScreens = mutableListOf<ActivityController<*>>()

fun closeOpenedScreens() {
    openedScreens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    openedScreens.clear()
    idle(100)
}

/** The tappable nodes of a Compose view, in drawing order. */
fun ComposeView.clickNodes(): List<SemanticsNode> {
    fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
    return (getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.tree()
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
}

/** Lets the lamp's write pacing (a real-time timer that drops a write sent too soon) lapse. */
fun settle() = Thread.sleep(150)

fun SemanticsNode.tap() {
    settle()
    config[SemanticsActions.OnClick].action!!.invoke()
    idle(500)
}

/** The screen's Compose bottom bar (its sub-binding's bottomBarCompose): tabs, then power. */
fun BaseControlColorActivity<*>.bar(): ComposeView =
    (mSubBinding as ViewDataBinding).javaClass.getField("bottomBarCompose").get(mSubBinding) as ComposeView

/** Taps the power button, drawn last in the bottom bar. */
fun BaseControlColorActivity<*>.power() = bar().clickNodes().last().tap()

/** The shown Compose view with the layout id [id] (a tab's page among hidden ones). */
fun Activity.shownCompose(id: Int): ComposeView =
    window.decorView.all().filterIsInstance<ComposeView>().first { it.id == id && it.isShown }

/** The bytes (as ints) of each two-line-point (E3, `2E cmd … 2F`) frame with [cmd] the lamp received. */
fun SimLamp.tlpFrames(cmd: Int): List<List<Int>> = frames.map { f -> f.map { it.toInt() and 0xFF } }
    .filter { it.size >= 16 && it[0] == 0x2E && it[1] == cmd }

/** The first shown Compose view of [activity] below [root] that holds a tappable node. */
fun Activity.composeWithClicks(root: View = window.decorView): ComposeView =
    root.all().filterIsInstance<ComposeView>().first { it.isShown && it.clickNodes().isNotEmpty() }

/** The bytes (as ints) of each E1 frame `7E len [cmd] …` the lamp received. */
fun SimLamp.e1Frames(cmd: Int): List<List<Int>> = frames.map { f -> f.map { it.toInt() and 0xFF } }
    .filter { it.size >= 9 && it[0] == 0x7E && it[2] == cmd }

/** The first tappable node of this Compose view that shows [text] (on itself or below it). */
fun ComposeView.clickNode(text: String): SemanticsNode {
    fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
    return clickNodes().first { node ->
        node.tree().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }
}

/** The screen [screen] this activity last started for a result, opened with that intent. */
fun <T : Activity> Activity.openStarted(screen: Class<T>): T =
    Robolectric.buildActivity(screen, shadowOf(this).nextStartedActivityForResult.intent).also { openedScreens += it }
        .setup().get().also { idle(1000); settle() }

/** Hands the result [screen] set back to this activity, which started it. */
fun Activity.resultFrom(screen: Activity) {
    settle()
    shadowOf(this).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    idle(500)
}
