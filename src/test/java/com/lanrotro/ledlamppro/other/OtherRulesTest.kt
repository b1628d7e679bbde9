/*
 * Checks the rules that the stair, eave, copper-wire and bulb screens rest on, each against a
 * simulated lamp picked by name. Stair and eave tests call the view models directly, while the
 * copper-wire and bulb tests open real activities. Each test then reads the frames the lamp
 * recorded, or the values the app stored. After each send step, idle runs the work queued on the
 * main looper and settle waits out the lamp's write gap; without both, a later frame can land
 * inside the gap and be dropped. The permission executor is shared static state: each test gets a
 * new one and shuts it down at the end.
 */
package com.lanrotro.ledlamppro.other

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.ui.BulbActivity
import com.lanrotro.ledlamppro.ui.CopperWireActivity
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeUtils
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeViewModel
import com.lanrotro.ledlamppro.ui.stair.StairLampMode
import com.lanrotro.ledlamppro.ui.stair.StairLampViewModel
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentMode
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.currentTimer
import com.lanrotro.ledlamppro.util.saveAddBroadcastDeviceGroup
import com.lanrotro.ledlamppro.util.sql.addDevice
import com.lanrotro.ledlamppro.util.sql.currentTID
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentDeviceGroup
import com.lanrotro.ledlamppro.util.updateCurrentHumanSensorDelay
import com.lanrotro.ledlamppro.util.updateCurrentMenuIndex
import com.lanrotro.ledlamppro.util.updateCurrentWYValue
import com.lanrotro.ledlamppro.util.updateMode
import com.lanrotro.ledlamppro.util.updateSymphonyPoints
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

/** Rules the other-lamp jobs rest on: the stair tables and encodings, the eave mode tree, copper-wire modes, bulb targets. */
@RunWith(RobolectricTestRunner::class)
class OtherRulesTest {

    @Before fun setUp() {
        // A new executor each time, because the previous test's tearDown shut the old one down,
        // and a shut-down executor rejects new tasks.
        PermissionsUtils.executors = Executors.newSingleThreadExecutor()
    }

    @After fun tearDown() {
        // The sleep lets real-time delays the test started fire, and idle then runs what they
        // posted to the main looper. The executor is stopped only after that, because shutdownNow
        // discards any tasks still waiting.
        Thread.sleep(1500)
        idle()
        PermissionsUtils.executors.shutdownNow()
    }

    /** Parameters p1..p5 of each E1 frame with [cmd]. */
    private fun SimLamp.params(cmd: Int) = e1Frames(cmd).map { it.subList(3, 8) }

    /**
     * Returns its receiver unchanged after draining the looper and waiting out the write gap, so a
     * step reads as model.change(x).sent().
     */
    private fun <T> T.sent(): T = also { idle(); settle() }

    @Test fun stairStateStartsFromStoredValuesWithZeroDefaultsReplaced() {
        currentLamp("ELK-LTD-LED")
        // Stored zeros for mode, delay and points are replaced by WATER, 10 and 32. Brightness
        // 0.999 shows as 99, so the fraction is cut down rather than rounded up to 100.
        updateMode(0); updateCurrentHumanSensorDelay(0); updateSymphonyPoints(0); updateCurrentBrightness(0.999f)
        StairLampViewModel().run {
            assertEquals(listOf<Any>(StairLampMode.WATER, 10, 32, 99), listOf(effectMode.value, delayTime.value, number.value, brightness.value))
        }
        // A non-zero stored mode is kept as it is: 0x70 maps back to FOLLOW.
        updateMode(0x70)
        assertEquals(StairLampMode.FOLLOW, StairLampViewModel().effectMode.value)
    }

    @Test fun stairEffectTableSendsEachEffectValueAsSceneAndStoresIt() {
        val lamp = currentLamp("ELK-LTD-LED")
        val model = StairLampViewModel()
        // Every mode is sent in enum order, so the expected list below follows that order, each
        // value with 7 in p2. The last one sent, 0x72, is the one left stored.
        StairLampMode.entries.forEach { model.changeEffectMode(it).sent() }
        assertEquals(lamp.framesHex.toString(), listOf(0x73, 0x6D, 0x70, 0x71, 0x6E, 0x6F, 0x74, 0x72).map { listOf(it, 7) },
            lamp.e1Frames(0x31).map { it.subList(3, 5) })
        assertEquals(0x72, currentMode())
    }

    @Test fun stairWorkHoursGoOutOnlyWhileTheSwitchIsOn() {
        val lamp = currentLamp("ELK-LTD-LED")
        val model = StairLampViewModel()
        // A time set while the switch is off still sends a 0x0D frame, but with zero hours and
        // minutes. Turning the switch on then sends the stored 6:30, and the off time joins it
        // once it is set.
        model.changeSwitchOn(false).sent()
        model.changeOnTime(6, 30).sent()
        model.changeSwitchOn(true).sent()
        model.changeOffTime(22, 5).sent()
        // Hours on, minutes on, hours off, minutes off, every day (0x7F); all zero while switched off.
        assertEquals(lamp.framesHex.toString(), listOf(listOf(0, 0, 0, 0, 0x7F), listOf(0, 0, 0, 0, 0x7F),
            listOf(6, 30, 0, 0, 0x7F), listOf(6, 30, 22, 5, 0x7F)), lamp.params(0x0D))
        // After the switch is on, both stored timers are enabled and keep the hours set in either
        // state.
        assertEquals(listOf(true, true, 6, 22), currentTimer().let { (on, off) -> listOf(on!!.isEnabled, off!!.isEnabled, on.hour, off.hour) })
    }

    @Test fun stairWarmIsTheComplementOfColdBrightnessIsStoredAsFractionAndZeroStepsAreNotSent() {
        val lamp = currentLamp("ELK-LTD-LED")
        val model = StairLampViewModel()
        val points = currentSymphonyPoints()
        model.changeColor(30).sent()
        model.changeBrightness(75).sent()
        // A step count of zero sends no 0x21 frame and leaves the stored points exactly as read
        // before.
        model.changeNumber(0).sent()
        // Cold 30 gives warm 100 − 30 = 70, after the kind byte 2.
        assertEquals(lamp.framesHex.toString(), listOf(2, 30, 70), lamp.params(0x05).last().subList(0, 3))
        // Brightness goes out as the whole percent 75 in p1, but it is stored as the fraction
        // 0.75.
        assertEquals(75, lamp.e1Frames(0x01).last()[3])
        assertEquals(0.75f, currentBrightness(), 0.0001f)
        assertTrue(lamp.e1Frames(0x21).isEmpty())
        assertEquals(points, currentSymphonyPoints())
    }

    @Test fun eaveModeTreeHolds234DistinctModesAndAParentPickResetsItsChildren() {
        val lamp = currentLamp("MELK-EaveL")
        // Flattens the three-level tree to its leaves. With 234 leaves and 234 distinct cmd
        // values, no two leaf modes share a command.
        val leaves = EaveModeUtils.list.flatMap { l1 -> l1.modeList.flatMap { it.modeList } }
        assertEquals(listOf(234, 234), listOf(leaves.size, leaves.map { it.cmd }.distinct().size))
        val model = EaveModeViewModel()
        // Only the last pick in the chain is followed by sent. The asserted frame carries the leaf
        // at [1][1][2], with 6 in p2.
        model.changeIndexL1(1); model.changeIndexL2(1); model.changeIndexL3(2).sent()
        assertEquals(lamp.framesHex.toString(), listOf(EaveModeUtils.list[1].modeList[1].modeList[2].cmd, 6), lamp.e1Frames(0x03).last().subList(3, 5))
        // A new top-level pick sets the second and third levels back to 0; no send is awaited for
        // this.
        model.changeIndexL1(2); idle()
        assertEquals(listOf(2, 0, 0), listOf(model.curIndexL1.value, model.curIndexL2.value, model.curIndexL3.value))
    }

    @Test fun copperWirePaletteTileAndModePageCardSendTheirModeNumbers() {
        val lamp = currentLamp("ELK-TB1")
        val activity = open(CopperWireActivity::class.java, tab = 0)
        // Taps the rl_item of a holder that is already bound. findViewHolderForAdapterPosition
        // returns null for an unbound row, which fails at the !!.
        fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.rl_item).performClick().also { idle(); settle() }
        activity.findViewById<RecyclerView>(R.id.rv_copper_wire).tap(2)
        activity.bar().clickNodes()[1].tap() // no microphone on ELK-TB: palette, mode, timer
        val pager = activity.window.decorView.all().filterIsInstance<ViewPager2>().first { it.isShown }
        // The false flag skips the scroll animation, so page 4 is bound after a single idle. The
        // expected frame shows that its first card is mode 105.
        pager.setCurrentItem(4, false); idle()
        ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(4)!!.itemView.findViewById<RecyclerView>(R.id.rv_mode)).tap(0)
        // Palette: the third still colour (blue, 3); mode pages: 0 and 12..39, 40..65, 66..78, 79..104, 105..: the fifth starts at 105.
        assertEquals(lamp.framesHex.toString(), listOf(listOf(3, 0x0B), listOf(105, 0x0B)), lamp.e1Frames(0x23).map { it.subList(3, 5) })
    }

    /** The bulb advert bodies: target id (4) then the E2 frame `8E len cmd params`, after package number and forward flag. */
    private fun SimLamp.advertBodies() = adverts.map { a -> a.drop(2).map { it.toInt() and 0xFF } }

    @Test fun bulbWarmSplitsBrightnessByWarmPositionAndGoesToTheGroupIdOverTheTerminalId() {
        val bulb = currentBulb()
        // Masked to 0..255 so it compares equal with advert bodies, which are masked the same way.
        val tid = currentTID().map { it.toInt() and 0xFF }
        // Stored before the activity opens, so the activity's first send uses menu index 1, warm
        // position 0.25 and brightness 0.8.
        updateCurrentMenuIndex(1); updateCurrentWYValue(0.25, false); updateCurrentBrightness(0.8f)
        open(BulbActivity::class.java)
        // Warm (100 - 25) * 0.8 = 60, cold 25 * 0.8 = 20, to the bulb's own id.
        assertTrue(bulb.advertsHex.toString(), bulb.advertBodies().any { it.take(10) == tid + listOf(0x8E, 4, 5, 2, 60, 20) })
        // Once this group is saved, holds the device and is made current, the advert goes to the
        // group id 80 01 02 03 instead of the terminal id.
        val group = saveAddBroadcastDeviceGroup(byteArrayOf(0x80.toByte(), 1, 2, 3), "G")
        addDevice(group, LitePal.where("addressId = ?", "11223344").findFirst(ELKDevice::class.java)!!)
        group.uuid.updateCurrentDeviceGroup()
        bulb.adverts.clear()
        // Sent through the manager directly, with warm 10 and cold 90 passed through as given. The
        // adverts were cleared just before, so only this send can match.
        BleTDManager.warmCold(10, 90)
        settle(); idle(300)
        assertTrue(bulb.advertsHex.toString(), bulb.advertBodies().any { it.take(10) == listOf(0x80, 1, 2, 3, 0x8E, 4, 5, 2, 10, 90) })
    }
}
