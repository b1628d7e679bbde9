/*
 * Drives the fish-tank screen and its detail screen through Compose nodes found by test tag or
 * text. It checks the custom frames the simulated lamp received and the LitePal rows the screens
 * write. Each test picks a current lamp by name, stores any rows or timers it needs, opens the
 * activity and lets it settle. Every tap or progress change is followed by a settle so the write
 * reaches the lamp before frames are read. Most assertions read the last frame of a sub-command,
 * so frames sent while the screen opened do not matter.
 */
package com.lanrotro.ledlamppro.direct

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.app.AppScreens.confirm
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.other.idle
import com.lanrotro.ledlamppro.ui.FishTankLampActivity
import com.lanrotro.ledlamppro.ui.FishTankLampDetailActivity
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.updateMultiTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fish-tank screen, its mode, favourites and timer tabs, and its detail screen, launched directly with a linked current lamp. */
@RunWith(RobolectricTestRunner::class)
class FishTankScreensTest : DirectScreenTest() {


    private fun settle(ms: Long = 1000) = LauncherFixture().settle(ms)

    private fun openFishTank(): FishTankLampActivity =
        Robolectric.buildActivity(FishTankLampActivity::class.java).setup().get().also { settle() }

    /**
     * Runs the node's SetProgress action with the value in the slider's own range, as a drag
     * would. The settle afterwards lets the resulting write arrive.
     */
    private fun SemanticsNode.progress(value: Float) {
        config[SemanticsActions.SetProgress].action!!.invoke(value)
        settle(300)
    }

    @Test fun j248_fishTankLinkReadySyncsAndCloseTurnsNotifyOff() {
        val lamp = currentLamp("ELK-BLEDOM")
        val screen = Robolectric.buildActivity(FishTankLampActivity::class.java).setup().also { settle() }
        tap("toggle0")
        assertEquals(listOf(0, 0, 0), lamp.custom(0x32).last())
        // The link drops and comes back while the screen is open.
        BleTDManager.cancelConnect(lamp.address)
        settle(500)
        // Clearing here leaves only what the reconnect sends, so the order check below sees just
        // that sequence.
        lamp.frames.clear()
        BleTDManager.doConnect(BleTDManager.findDevice(lamp.address)!!)
        settle(1500)
        // Notify on, the stored colours (none stored: white) for both channels, then the sync.
        val subs = lamp.frames.map { it.map { b -> b.toInt() and 0xFF } }.filter { it[0] == 0x7E && it[2] == 0x0A }.map { it[3] }
        // Only 0x0B, 0x14 and 0x0C are kept, so other frames arriving between them cannot break
        // the order check.
        assertEquals(listOf(0x0B, 0x14, 0x0C), subs.filter { it in listOf(0x0B, 0x14, 0x0C) })
        assertEquals(listOf(1), lamp.custom(0x0B).last())
        // Only the first six parameters are compared: three colour values for each of the two
        // channels, all 255 for white.
        assertEquals(List(6) { 255 }, lamp.custom(0x14).last().take(6))
        // Driving the activity to destroyed runs its close path; the last 0x0A frame must then
        // carry 0.
        screen.pause().stop().destroy()
        settle(300)
        assertEquals(listOf(0), lamp.custom(0x0A).last())
    }

    @Test fun j249_fishTankModeAndSpeedSent() {
        val lamp = currentLamp("ELK-BLEDOM")
        openFishTank()
        tap("ftMode")
        // The first mode switches light 1 on; the next is sent with both lights' state.
        node("mode0").progress(0.09f)
        assertEquals(listOf(1, 0, 0), lamp.custom(0x32).last())
        node("mode0").progress(0.45f)
        assertEquals(listOf(0x8B, 100, 10, 0x88, 100, 10, 0), lamp.custom(0x10).last())
        node("speed1").progress(0.44f)
        // speed1 set to 0.44 must arrive in the 0x0F frame as 50, followed by 1.
        assertEquals(listOf(50, 1), lamp.custom(0x0F).last())
    }

    @Test fun j251_fishTankFavouritesSentOnShowAndRenamed() {
        val lamp = currentLamp("ELK-BLEDOM")
        val row = ELKFishTankCarousel(name = "Reef", type = 0, mode1 = 0x88, mode2 = 0x8A, brightness1 = 80, brightness2 = 60,
            speed1 = 30, speed2 = 40, toggle1 = true, toggle2 = false, device = curElkDevice).apply { save() }
        openFishTank()
        tap("ftCarousel")
        tap("ftPalette")
        // The lamp's favourites were read back.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.carousel"))
        idle(100)
        tap("ftCarousel")
        // The frame lists the stored row in order. A leading 1 and 0 come first, then mode1 0x88,
        // brightness1 80, speed1 30 and toggle1 as 1. Then come mode2 0x8A, brightness2 60, speed2
        // 40 and toggle2 as 0.
        assertEquals(listOf(1, 0, 0x88, 80, 30, 1, 0x8A, 60, 40, 0), lamp.custom(0x11).last())
        tap("Reef")
        // The new name is typed through the field's SetText action and committed with its IME
        // action. The row with the same id must then carry it.
        node("rename").config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Lagoon"))
        node("rename").config[SemanticsActions.OnImeAction].action!!.invoke()
        settle(300)
        assertEquals("Lagoon", LitePal.find(ELKFishTankCarousel::class.java, row.id)!!.name)
    }

    @Test fun j252_fishTankTimerSwitchSendsTimers() {
        val lamp = currentLamp("ELK-BLEDOM")
        // One timer is stored before the screen opens: an action at hour 7, minute 30, with
        // isWeekOn_1 set. The timing tab shows it as "07:30".
        updateMultiTimer(listOf(LEDTiming(type = LEDTiming.TimingType.ACTION, hour = 7, minute = 30, isWeekOn_1 = true)))
        openFishTank()
        tap("ftTiming")
        // Climbs from the time text to its nearest clickable ancestor, which is the timer's row.
        val timerRow = generateSequence(node("07:30")) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        // Skipping the row itself, the first clickable below it is clicked. The 0x12 frame it
        // sends carries the stored hour 7 and minute 30.
        timerRow.tree().drop(1).first { it.config.contains(SemanticsActions.OnClick) }.click()
        assertEquals(listOf(1, 3, 7, 30, 0x81), lamp.custom(0x12).last())
    }

    @Test fun j256_fishTankDetailRenameLineOrderAndRestoreFactory() {
        val lamp = currentLamp("ELK-BLEDOYGD")
        val screen = Robolectric.buildActivity(FishTankLampDetailActivity::class.java).setup().get().also { settle() }
        tap(screen.getString(R.string.img_detail_name))
        confirm("Tank")
        assertEquals("Tank", LitePal.find(ELKDevice::class.java, curElkDevice!!.id)!!.name)
        // Opens light 2's settings, where the GRB order is ticked next.
        tap(screen.getString(R.string.common_light) + " 2")
        // The check box drawn beside the order's name.
        composeNodes().dropWhile { it.id != node("GRB").id }.first { it.config.contains(SemanticsActions.OnClick) }.click()
        tap(screen.getString(R.string.define))
        assertEquals(listOf(2, 1, 3, 1), lamp.custom(0x0D).last())
        tap(screen.getString(R.string.device_reset))
        tap(screen.getString(R.string.define))
        // Only checks that some 0x09 frame went out once the reset is confirmed.
        assertTrue(lamp.custom(0x09).isNotEmpty())
    }
}
