/*
 * Opens lamp screens, one per test, with a linked current lamp chosen by name. Each test checks
 * the frames the simulated lamp received, or the name, password or result the screen leaves
 * behind. Compose screens are driven with the shared tap, node and clickables helpers. View
 * screens are driven with performClick on views found by id or text, and seek bars through seek.
 * Tab indexes and settings are stored before a screen opens so it starts in the wanted state.
 * After each action the test idles or settles so the writes reach the lamp. Assertions read the
 * last frame of a command, or look for a full hex frame among all that arrived.
 */
package com.lanrotro.ledlamppro.direct

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.data.DevicePasswordManager
import com.lanrotro.ledlamppro.ui.FishTankLampActivity
import com.lanrotro.ledlamppro.ui.FishTankTimingAddActivity
import com.lanrotro.ledlamppro.ui.GlxOc22Activity
import com.lanrotro.ledlamppro.ui.MainAuxiliaryEngineActivity
import com.lanrotro.ledlamppro.ui.MotorActivity
import com.lanrotro.ledlamppro.ui.TwoChCarLightActivity
import com.lanrotro.ledlamppro.ui.TwoWayCARCWActivity
import com.lanrotro.ledlamppro.ui.cms.CMSOneWayActivity
import com.lanrotro.ledlamppro.ui.flowing.FlowingLampActivity
import com.lanrotro.ledlamppro.ui.sensor.SensorFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLineRemoteControlActivity
import com.lanrotro.ledlamppro.util.currentHumanSensorIsOpen
import com.lanrotro.ledlamppro.util.updateCurrentCollapseMode
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.updateSymphonyPoints
import com.lanrotro.ledlamppro.view.separatededittext.SeparatedEditText
import com.lanrotro.ledlamppro.other.all
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.other.e1Frames
import com.lanrotro.ledlamppro.other.idle
import com.lanrotro.ledlamppro.other.power
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.app.AppScreens
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointLampDetailActivity
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import org.litepal.LitePal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Lamp screens nothing in the app opens, each launched directly with a linked current lamp. */
@RunWith(RobolectricTestRunner::class)
class LampScreensTest : DirectScreenTest() {



    /**
     * Passing a null intent is allowed. The one-second settle lets the frames a screen sends on
     * opening arrive before the test reads any.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().get().also { LauncherFixture().settle(1000) }

    private fun Activity.view(id: Int): View = findViewById(id)

    /**
     * Only shown views are kept, so views of the same type on hidden tabs neither match nor shift
     * positions.
     */
    private inline fun <reified T : View> Activity.views(): List<T> = window.decorView.all().filterIsInstance<T>().filter { it.isShown }

    /** Taps the shown text view reading [text], or the clickable view around it. */
    private fun Activity.tapView(text: String) {
        // first throws when no shown text view reads the text. The loop then climbs parents to the
        // first view with a click listener, and the !! fails if none has one.
        var v: View? = views<TextView>().first { it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle(500)
    }

    @Test fun j250_fishTankSwatchSendsLightColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(FishTankLampActivity::class.java)
        tap("swatch0_1")
        // The swatch's 0x13 frame must be 0, 0, 255, then 0 and 100.
        assertEquals(listOf(0, 0, 255, 0, 100), lamp.custom(0x13).last())
    }

    @Test fun j253_fishTankTimingAddReturnsTiming() {
        currentLamp("ELK-BLEDOM")
        val screen = open(FishTankTimingAddActivity::class.java)
        tap(screen.getString(R.string.home_input_save))
        // Saving must hand the timing back to the caller as an OK result that carries a ledTiming
        // extra.
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(result.hasExtra("ledTiming"))
    }

    @Test fun j254_slygdPaletteResendsColourAfterShow() {
        val lamp = currentLamp("ELK-BLEDOSLYGD")
        open(FishTankLampActivity::class.java)
        // Nothing stored: white on both channels at brightness 100, channel 2.
        assertEquals(listOf(listOf(255, 255, 255, 255, 255, 255, 100, 100, 2)), lamp.custom(0x14))
    }

    @Test fun j255_slygdModeTileSendsMode() {
        val lamp = currentLamp("ELK-BLEDOSLYGD")
        val screen = open(FishTankLampActivity::class.java)
        tap("ftMode")
        tap(screen.getString(R.string.common_mode_red_breathe))
        // Only the first parameter of the last 0x18 frame is compared.
        assertEquals(0x8B, lamp.custom(0x18).last()[0])
    }

    @Test fun j257_glxOc22PowerSwitchesLampOff() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(GlxOc22Activity::class.java).power()
        // The power tap's last 0x04 E1 frame must hold 0x00 at index 3.
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
    }

    @Test fun j258_glxOc22SceneSendsSymphonyScene() {
        val lamp = currentLamp("ELK-BLEDOM")
        // Stored before opening, so the screen starts on tab index 3.
        updateCurrentTabIndex(3)
        val screen = open(GlxOc22Activity::class.java)
        tap(screen.getString(R.string.string_common_internal_scenes_name_sunrise))
        // Exactly one 0x31 frame is expected, so opening the screen must send none of its own.
        assertEquals(listOf("7E 07 31 01 07 FF FF 00 EF"), lamp.e1(0x31))
    }

    @Test fun j259_glxOc22DiyStrobeSendsColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        updateCurrentTabIndex(3)
        val screen = open(GlxOc22Activity::class.java)
        tap(screen.getString(R.string.copper_wire_tab_strobe))
        // The first block's red at the lamp's stored brightness (1.0 → 100) and speed (0).
        assertEquals(listOf(listOf(255, 0, 0, 100, 0)), lamp.custom(0x05))
    }

    @Test fun j260_twoChCarLightPowerSwitchesLampOff() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(TwoChCarLightActivity::class.java).power()
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
    }

    @Test fun j261_twoChCarLightColourLampTabSelectsLamp() {
        val lamp = currentLamp("ELK-BLEDOM")
        val screen = open(TwoChCarLightActivity::class.java)
        tap(screen.getString(R.string.two_ch_car_light_lamp_1))
        assertEquals(listOf(1), lamp.custom(0x2C).last())
    }

    @Test fun j262_twoChCarLightModeTabSelectsLamp() {
        val lamp = currentLamp("ELK-BLEDOM")
        updateCurrentTabIndex(2)
        val screen = open(TwoChCarLightActivity::class.java)
        tap(screen.getString(R.string.two_ch_car_light_lamp_2))
        assertEquals(listOf(2), lamp.custom(0x2D).last())
    }

    @Test fun j263_twoChCarLightSettingSpeed() {
        val lamp = currentLamp("ELK-BLEDOM")
        updateCurrentTabIndex(3)
        val screen = open(TwoChCarLightActivity::class.java)
        seek(screen, 0, 40)
        // The bar is moved to 40; only the last parameter of the last 0x29 frame is compared, and
        // it must be that progress unchanged.
        assertEquals(40, lamp.custom(0x29).last().last())
    }

    @Test fun j264_carCwLampIconSwitchesOff() {
        val lamp = currentLamp("ELK-BTCWCT")
        val screen = open(TwoWayCARCWActivity::class.java)
        screen.view(R.id.ivSubRight).performClick()
        idle(500)
        // Any one 0x04 E1 frame reading 00 after the command is enough; earlier frames from
        // opening are not checked.
        assertTrue(lamp.e1(0x04).any { it.startsWith("7E 07 04 00") })
    }

    @Test fun j264_carCwOffThenOnAtOnceLeavesLampOn() {
        val lamp = currentLamp("ELK-BTCWCT")
        // The two clicks come with no idle between them, so off and then on are both requested
        // before either write goes out. The last 0x04 frame must still read FF, and the failure
        // message prints every frame.
        val icon = open(TwoWayCARCWActivity::class.java).view(R.id.ivSubRight)
        icon.performClick()
        icon.performClick()
        idle(500)
        assertTrue(lamp.framesHex.toString(), lamp.e1(0x04).last().startsWith("7E 07 04 FF"))
    }

    @Test fun j265_motorProtectCodeStoredAndSent() {
        val lamp = currentLamp("ELK-BLEDOM")
        val screen = open(MotorActivity::class.java)
        // The dialog is opened directly, so its views are looked up from the window's root view.
        screen.showProtectCodeDialog()
        idle(100)
        screen.window.decorView.rootView.findViewById<SeparatedEditText>(R.id.syncCodeET).setText("123456")
        screen.window.decorView.rootView.findViewById<View>(R.id.syncCodeConfirmLayout).performClick()
        idle(500)
        assertEquals("123456", DevicePasswordManager.getCurrentDevicePassword())
        // The six digits go out as six parameters of the 0x06 frame, and the password store keeps
        // the same string.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), lamp.custom(0x06).last())
    }

    @Test fun j266_engineScreenTurnsGroupRecognitionOnAndOff() {
        val lamp = currentLamp("ELK-BLEDOM")
        // The test keeps the controller rather than the activity so it can drive the screen to
        // destroyed. It then sees the 0x1A frame go from 1 to 0.
        val controller = Robolectric.buildActivity(MainAuxiliaryEngineActivity::class.java).setup()
        idle(500)
        assertEquals(listOf(1), lamp.custom(0x1A).last())
        controller.pause().stop().destroy()
        idle(500)
        assertEquals(listOf(0), lamp.custom(0x1A).last())
    }

    @Test fun j267_flowingModeSent() {
        val lamp = currentLamp("ELK-BLEDOM")
        val screen = open(FlowingLampActivity::class.java)
        tap(screen.getString(R.string.warm_model_jump))
        assertEquals(listOf(2), lamp.custom(0x24).last())
    }

    @Test fun j268_cmsPowerSwitchesLampOff() {
        val lamp = currentLamp("ELK-BTCW")
        val screen = open(CMSOneWayActivity::class.java)
        screen.view(R.id.iv_cms_power).performClick()
        idle(500)
        assertTrue(lamp.e1(0x04).any { it.startsWith("7E 07 04 00") })
    }

    @Test fun j269_cmsAdjustModeSendsWayMode() {
        val lamp = currentLamp("ELK-BTCW")
        val screen = open(CMSOneWayActivity::class.java)
        screen.tapView(screen.getString(R.string.warm_model_jump))
        // A single 0x03 frame is expected, so only the tap on the jump mode sends one.
        assertEquals(listOf("7E 07 03 80 01 FF FF 00 EF"), lamp.e1(0x03))
    }

    @Test fun j270_cmsLeavingRhythmReturnsToWhite() {
        val lamp = currentLamp("ELK-BTCW")
        val screen = open(CMSOneWayActivity::class.java)
        // The test switches to the rhythm tab and back to adjust. Leaving rhythm must send a 0x05
        // frame starting 01 64, where 0x64 is 100.
        screen.view(R.id.cms_rhythm_tab).performClick()
        idle(500)
        screen.view(R.id.cms_adjust_tab).performClick()
        idle(500)
        assertTrue(lamp.e1(0x05).any { it.startsWith("7E 07 05 01 64") })
    }

    @Test fun j271_cmsTimerSwitchSendsTimers() {
        val lamp = currentLamp("ELK-BTCW")
        val screen = open(CMSOneWayActivity::class.java)
        screen.view(R.id.cms_timer_tab).performClick()
        // The timer query is two frames 0.6 s apart; the link takes no other write until they are out.
        LauncherFixture().settle(1000)
        // After the tab opens, the last 0x82 frame is the all-FF query. The switch tap must then
        // add an 0x82 frame of zeros ending in 80.
        assertEquals("7E 07 82 FF FF FF FF 00 EF", lamp.e1(0x82).last())
        screen.view(R.id.sb_l).performClick()
        LauncherFixture().settle(1000)
        assertTrue(lamp.framesHex.toString(), "7E 07 82 00 00 00 00 80 EF" in lamp.e1(0x82))
    }

    @Test fun j271_cmsTimerSwitchTappedBeforeTheTimersLoadDoesNotCrash() {
        val lamp = currentLamp("ELK-BTCW")
        val screen = open(CMSOneWayActivity::class.java)
        screen.view(R.id.cms_timer_tab).performClick()
        // Tapped at once: the stored timers load 0.3 s after the tab shows.
        screen.view(R.id.sb_l).performClick()
        LauncherFixture().settle(1000)
        // The second tap comes after the stored timers have loaded; only this tap needs to send
        // the timers frame.
        screen.view(R.id.sb_l).performClick()
        LauncherFixture().settle(1000)
        assertTrue(lamp.framesHex.toString(), "7E 07 82 00 00 00 00 80 EF" in lamp.e1(0x82))
    }

    @Test fun j272_cmsRenameStoresName() {
        currentLamp("ELK-BTCW")
        val screen = open(CMSOneWayActivity::class.java)
        screen.view(R.id.cms_setting_tab).performClick()
        idle(500)
        tap(screen.getString(R.string.img_detail_name))
        // The name confirmed through AppScreens.confirm must be stored on the current device's
        // row.
        AppScreens.confirm("Porch")
        assertEquals("Porch", LitePal.find(ELKDevice::class.java, getCurElkDevice()!!.id)!!.name)
    }

    @Test fun j273_humanSensorSwitchSent() {
        val lamp = currentLamp("ELK-BLEDR")
        // The fragment is added into an empty AppCompatActivity's content and committed at once,
        // so it is shown before the idle.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SensorFragment.newInstance()).commitNow()
        idle(500)
        // Clicking the first clickable node must both store the open state and send a 0x12 E1
        // frame that starts with 01.
        clickables().first().click()
        assertTrue(currentHumanSensorIsOpen())
        assertTrue(lamp.e1(0x12).any { it.startsWith("7E 07 12 01") })
    }

    @Test fun j274_twoLinePointPointsSent() {
        val lamp = currentLamp("HELK-OT")
        val screen = open(TwoLinePointLampDetailActivity::class.java)
        tap(screen.getString(R.string.lamp_light_detail_points_setting))
        // The count 300 is 0x012C, so it goes out as 2C 01, low byte first.
        AppScreens.confirm("300")
        assertEquals(listOf("7E 07 21 2C 01 00 FF 00 EF"), lamp.e1(0x21))
    }

    @Test fun j274_twoLinePointShowsStoredPointsAndCollapse() {
        currentLamp("HELK-OT")
        // Points and collapse mode are stored before opening. The test asserts nothing else,
        // because node throws when no node shows the text.
        updateSymphonyPoints(300)
        updateCurrentCollapseMode(1)
        val screen = open(TwoLinePointLampDetailActivity::class.java)
        node("300")
        node(screen.getString(R.string.lamp_light_detail_collapse_mode_open))
    }

    @Test fun j275_remotePairingOpenSendsBleSetting() {
        val lamp = currentLamp("HELK-OT")
        // Only frames starting 2E 08 are compared, and exactly one must have gone out on opening.
        open(TwoLineRemoteControlActivity::class.java)
        // Off: the value and the broadcast time go out as FF.
        assertEquals(listOf("2E 08 00 FF FF FF FF FF FF FF FF FF FF FF FF 2F"), lamp.framesHex.filter { it.startsWith("2E 08") })
    }

}
