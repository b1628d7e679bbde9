/*
 * Drives the lamp-detail screens end to end under Robolectric, checking each setting in two
 * places: the stored LitePal row and the frames the simulated lamp received. Most tests start the
 * app with one simulated lamp through openDetail, act on a Compose control by its text, then
 * assert on lampRow() and lamp.framesHex. openDetail waits for the link-up frames and then clears
 * the lamp's frame log, so each assertion sees only frames sent by the action under test. A second
 * group builds older or diamond-menu screens directly, after current() resets the fixture and
 * makes a lamp current. All tests rely on the @After teardown to reset the process state that the
 * shared fixture holds.
 */
package com.lanrotro.ledlamppro.app

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.File
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.app.AppScreens.app
import com.lanrotro.ledlamppro.app.AppScreens.click
import com.lanrotro.ledlamppro.app.AppScreens.clickRow
import com.lanrotro.ledlamppro.app.AppScreens.composeClickFirst
import com.lanrotro.ledlamppro.app.AppScreens.composeType
import com.lanrotro.ledlamppro.app.AppScreens.idle
import com.lanrotro.ledlamppro.app.AppScreens.shown
import com.lanrotro.ledlamppro.app.AppScreens.composeClick
import com.lanrotro.ledlamppro.app.AppScreens.composeClickBeside
import com.lanrotro.ledlamppro.app.AppScreens.composeTap
import com.lanrotro.ledlamppro.app.AppScreens.composeTexts
import com.lanrotro.ledlamppro.app.AppScreens.confirm
import com.lanrotro.ledlamppro.app.AppScreens.next
import com.lanrotro.ledlamppro.app.AppScreens.startMain
import com.lanrotro.ledlamppro.app.AppScreens.waitFor
import com.lanrotro.ledlamppro.app.AppScreens.started
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.other.e1Frames
import com.lanrotro.ledlamppro.other.open
import com.lanrotro.ledlamppro.ui.ColorfulActivity
import com.lanrotro.ledlamppro.ui.ColorfulDIYActivity
import com.lanrotro.ledlamppro.ui.CurtainLampActivity
import com.lanrotro.ledlamppro.ui.CurtainLampEffectActivity
import com.lanrotro.ledlamppro.ui.CurtainLampTextActivity
import com.lanrotro.ledlamppro.ui.diamond.CurtainLampHCLampASFragment
import com.lanrotro.ledlamppro.ui.FiresLampActivity
import com.lanrotro.ledlamppro.ui.CommonVesselActivity
import com.lanrotro.ledlamppro.ui.LampDetailActivity
import com.lanrotro.ledlamppro.ui.LineSequenceActivity
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.findDevice
import com.lanrotro.ledlamppro.util.updateCurrentMenuType
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.ui.AddGroupActivity
import com.lanrotro.ledlamppro.ui.HumanSensorActivity
import com.lanrotro.ledlamppro.ui.IconActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {

    /**
     * Resets the fixture's process-wide state after each test, so stored rows, lamps and settings
     * from one test can't reach the next.
     */
    @After fun tearDown() = AppScreens.fixture.tearDown()

    /** Main with lamp [name] found, stored and linked; its row's edit opens the detail screen. */
    private fun openDetail(name: String): Pair<LampWithDetailActivity, SimLamp> {
        val main = startMain(name)
        // single() fails the test at once if the fixture powered no lamp or more than one, rather
        // than letting a later check pick the wrong lamp.
        val lamp = SimLamps.all.single()
        // Linked once the app has set the lamp's clock (its first frame).
        repeat(30) { if (lamp.frames.isEmpty()) waitFor(100) }
        // After the first frame arrives, or after about 3 s of polling, another 300 ms lets any
        // further link-up frames land before the clear below instead of inside a test's
        // assertions.
        waitFor(300)
        // From here on, framesHex holds only what the detail screen and the test's own taps cause.
        lamp.frames.clear()
        // The lamp's row is taken to be adapter position 1 of rv_home. clickRow lays the list out
        // at a fixed size, so the holder exists before its edit view is tapped.
        clickRow(main, R.id.rv_home, 1, R.id.tv_edit)
        // next() builds whatever activity main started last. The lamp is returned with it, so a
        // test can check both the screen and the frames.
        return next<LampWithDetailActivity>(main) to lamp
    }

    /**
     * Reads the only stored ELKDevice. single() fails if a save duplicated the row or a step
     * removed it.
     */
    private fun lampRow() = LitePal.findAll(ELKDevice::class.java).single()

    /** The stored row of the current lamp. */
    private fun currentRow() = findDevice(curElkDevice!!.id)!!

    /**
     * The rows depend on the lamp kind: for this name the generic rows show, and the human-sensor
     * row, which j112 uses with ELK-BLEDR, does not.
     */
    @Test
    fun j102_detailShowsTheRowsTheLampSupports() {
        val (_, _) = openDetail("ELK-BLEDOM")
        val texts = composeTexts()
        assertTrue(texts.containsAll(listOf("Icon", "Name", "Wire order", "Segment function", "Remove device")))
        assertFalse(texts.contains("Human sensor"))
    }

    @Test
    fun j103_renameStoresNameAndTellsTheLists() {
        openDetail("ELK-BLEDOM")
        // Broadcasts sent while the screens opened are dropped first, so the check below can only
        // pass on one that the rename itself sent.
        shadowOf(app).clearBroadcastIntents()
        composeClick("Name")
        confirm("Kitchen")
        assertEquals("Kitchen", lampRow().name)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action!!.endsWith("device.search.change") })
    }

    /**
     * Choosing Diamond stores menuType 2, the same value the diamond tests below set through
     * updateCurrentMenuType(2).
     */
    @Test
    fun j106_diamondMenuStyleIsStored() {
        openDetail("ELK-BLEDOM")
        composeClick("Menu style")
        composeClick("Diamond")
        assertEquals(2, lampRow().menuType)
    }

    @Test
    fun j108_lineOrderIsStoredAndSent() {
        val (_, lamp) = openDetail("MELK-OC21")
        composeClick("Wire order")
        // composeClickBeside presses the check box that follows the GRB label in its row. OK then
        // both stores the order and sends the frame checked below.
        composeClickBeside("GRB")
        composeClick("OK")
        assertEquals("GRB", lampRow().lineSequence)
        assertTrue(lamp.framesHex.contains("7E 07 81 02 01 03 FF 00 EF"))
    }

    @Test
    fun j110_pointCountIsStoredAndSent() {
        val (_, lamp) = openDetail("MELK-OC21")
        composeClick("Points setting")
        // confirm types 300 into the dialog's content field and presses OK. Only the frame's
        // leading bytes are compared.
        confirm("300")
        assertEquals(300, lampRow().symphonyPoints)
        assertTrue(lamp.framesHex.any { it.startsWith("7E 07 21 2C 01 00") })
    }

    @Test
    fun j111_collapseModeIsStoredAndSent() {
        val (_, lamp) = openDetail("MELK-OC21")
        composeClick("Collapse mode")
        composeClick("On")
        assertEquals(1, lampRow().foldingEffect)
        // The filter keeps every frame that starts 7E 07 22. Comparing it with a one-item list
        // proves exactly one such frame was sent.
        assertEquals(listOf("7E 07 22 01 FF FF FF 00 EF"), lamp.framesHex.filter { it.startsWith("7E 07 22") })
    }

    @Test
    fun j111_mirrorImageIsStored() {
        openDetail("ELK-LAMPA")
        composeClick("Mirror")
        composeClick("On")
        assertEquals(0, lampRow().mirrorImage)
    }

    @Test
    fun j114_diyFunctionIsSent() {
        val (_, lamp) = openDetail("ELK-BLEDOM")
        composeClick("Segment function")
        // composeTap sends a real down and up at the drawn F2 text, because this control reads raw
        // touches and has no click action.
        composeTap("F2")
        assertTrue(lamp.framesHex.contains("7E 07 FD 02 01 FF FF 00 EF"))
    }

    @Test
    fun j116_deleteRemovesTheLamp() {
        val (detail, _) = openDetail("ELK-BLEDOM")
        composeClick("Remove device")
        // Confirming the dialog must both delete the only row and send the user back to
        // MainActivity.
        confirm()
        assertTrue(LitePal.findAll(ELKDevice::class.java).isEmpty())
        assertTrue(shadowOf(detail).nextStartedActivity.component!!.className.endsWith("MainActivity"))
    }

    @Test
    fun j104_builtInIconIsSavedAsTheLampImage() {
        val (detail, _) = openDetail("ELK-BLEDOM")
        // The label Icon is shown twice: the first click hits the row and the second hits the
        // choice it then shows.
        composeClick("Icon")
        composeClick("Icon")
        // peek leaves the request queued, so next(detail) can still build IconActivity from it.
        // The kept intent is needed later to route the result back.
        val request = shadowOf(detail).peekNextStartedActivityForResult().intent
        val icons: IconActivity = next(detail)
        composeClickFirst()
        assertTrue(icons.isFinishing)
        // Robolectric doesn't pass the finished screen's result back by itself, so the code and
        // data that IconActivity set are handed to the detail screen here.
        shadowOf(detail).receiveResult(request, shadowOf(icons).resultCode, shadowOf(icons).resultIntent)
        // Polls for up to 50 × 100 ms, since the stored path may not end in .png right after
        // receiveResult returns.
        repeat(50) { if (!lampRow().imagePath.endsWith(".png")) waitFor(100) }
        val image = lampRow().imagePath
        assertTrue(image.endsWith(".png") && File(image).length() > 0)
    }

    @Test
    fun j105_groupRowOpensGroupScreen() {
        val (detail, _) = openDetail("ELK-BLEDOM")
        composeClick("Create group")
        // Only the started intent is checked. The group screen itself is never built.
        assertEquals(AddGroupActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun j107_textModeListStyleIsStored() {
        openDetail("MELK-OC21")
        composeClick("Mode style")
        composeClick("Text")
        // Choosing the Text style stores modeLayoutType 2.
        assertEquals(2, lampRow().modeLayoutType)
    }

    @Test
    fun j109_twoInOneWireOrdersAreSent() {
        val (_, lamp) = openDetail("MELK-QA")
        // On this lamp kind the row is labelled Colorful wire order, and the expected frame starts
        // with 8E rather than 7E.
        composeClick("Colorful wire order")
        composeClickBeside("BGR")
        composeClick("OK")
        assertEquals("BGR", lampRow().lineSequence)
        assertTrue(lamp.framesHex.contains("8E 05 81 03 02 01 70"))
    }

    @Test
    fun j112_humanSensorSwitchIsSentAndStored() {
        val (detail, lamp) = openDetail("ELK-BLEDR")
        composeClick("Human sensor")
        val sensor: HumanSensorActivity = next(detail)
        // The sensor screen gets 200 ms to settle before its switch is tapped. Then both the sent
        // frame prefix and the stored flag must show the change.
        waitFor(200)
        click(sensor, R.id.sb_l)
        assertTrue(lamp.framesHex.any { it.startsWith("7E 07 12 01") })
        assertTrue(lampRow().humanSensorIsOpen)
    }

    @Test
    fun j113_syncCodeIsStoredAndSent() {
        val (_, lamp) = openDetail("MELK#OC21")
        // The sync-code row opens a View-based dialog, so its field and confirm layout are found
        // by id across all windows with shown(), not through Compose.
        composeClick("Sync code")
        (shown(R.id.syncCodeET) as EditText).setText("1234")
        shown(R.id.syncCodeConfirmLayout).performClick()
        idle()
        assertEquals("1234", lampRow().syncCode)
        assertTrue(lamp.framesHex.contains("7E 07 72 01 02 03 04 00 EF"))
    }

    @Test
    fun j115_rePairHostIsSent() {
        val (_, lamp) = openDetail("MELK-QA")
        composeClick("Pair host again")
        assertTrue(lamp.framesHex.contains("7E 04 88 00 FF FF FF 00 EF"))
        // The trailing 3.1 s wait lets the delayed work that the re-pair starts run before
        // teardown.
        waitFor(3100)
    }

    @Test
    fun j117_jcLampRenameIsStored() {
        openDetail("MELK-JC10")
        // This lamp kind's detail screen shows Chinese labels. Its name dialog is a Compose text
        // field, so composeType and 确定 take the place of confirm().
        composeClick("名称")
        composeType("Porch")
        composeClick("确定")
        assertEquals("Porch", lampRow().name)
    }

    /** Lamp [name] found, stored, linked and made current, as a screen launched directly expects. */
    private fun current(name: String): SimLamp {
        // The reset comes before currentLamp, so screens built directly start from fresh fixture
        // state rather than from a launched main.
        AppScreens.fixture.reset()
        return currentLamp(name)
    }

    @Test
    fun j118_oldDetailScreenRenames() {
        current("ELK-BLEDOM")
        // No intent is given: the screen works on the current lamp, so the rename must show up in
        // currentRow() and in tv_name.
        val detail = Robolectric.buildActivity(LampDetailActivity::class.java).setup().get()
        click(detail, R.id.rl_name)
        confirm("Porch")
        assertEquals("Porch", currentRow().name)
        assertEquals("Porch", detail.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun j119_oldLineOrderScreenStoresAndSends() {
        val lamp = current("MELK-OC21")
        val intent = Intent(app, LineSequenceActivity::class.java).putExtra("lineSequence_type", 1)
        val screen = Robolectric.buildActivity(LineSequenceActivity::class.java, intent).setup().get()
        // Row 2 of rv_line_sequence is expected to be GRB, the same order and frame that j108
        // checks through the new detail screen.
        clickRow(screen, R.id.rv_line_sequence, 2, R.id.rl_check)
        waitFor(200)
        assertEquals("GRB", currentRow().lineSequence)
        assertTrue(lamp.framesHex.contains("7E 07 81 02 01 03 FF 00 EF"))
    }

    /** [screen] of a linked lamp [name], shown with the diamond menu. */
    private fun diamond(name: String = "ELK-BLEDOM", screen: Class<out Activity> = ColorfulActivity::class.java): Pair<Activity, SimLamp> {
        val lamp = current(name)
        // The menu type is stored before open(), so the screen reads it when it builds its layout.
        updateCurrentMenuType(2)
        return open(screen) to lamp
    }

    /** The diamond menu of [name]'s [screen]: power sends the E1 off frame; then tile [tile] is tapped and what it opens returned. */
    private fun diamondPowerThenTile(name: String, screen: Class<out Activity>, tile: Int): Intent {
        val (activity, lamp) = diamond(name, screen)
        // Clearing here makes e1Frames(0x04).last() the frame from this power tap, not one from
        // link-up.
        lamp.frames.clear()
        click(activity, R.id.ll_on)
        waitFor(200)
        // last() makes the newest matching frame decide the check, so an earlier frame with the
        // same command can't pass it.
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
        click(activity, tile)
        // The intent the tile started is returned unbuilt. Callers check its fragmentType extra or
        // its target class.
        return started(activity)
    }

    @Test
    fun j121_colorfulDiamondPowersAndOpensRhythmTab() {
        // A default of -1 makes a missing fragmentType extra fail the comparison instead of
        // passing as 0.
        assertEquals(1, diamondPowerThenTile("ELK-BLEDOM", ColorfulActivity::class.java, R.id.ll_rhythm).getIntExtra("fragmentType", -1))
    }

    @Test
    fun j122_colorfulDiyDiamondPowersAndOpensDiyTab() {
        assertEquals(3, diamondPowerThenTile("ELK-BLEDD", ColorfulDIYActivity::class.java, R.id.ll_scene).getIntExtra("fragmentType", -1))
    }

    @Test
    fun j123_curtainDiamondPowersAndOpensEffects() {
        val effects = diamondPowerThenTile("ELK-LAMPL", CurtainLampActivity::class.java, R.id.ll_effect)
        assertEquals(CurtainLampEffectActivity::class.java.name, effects.component!!.className)
    }

    @Test
    fun j124_firesDiamondPowersAndOpensEffectTab() {
        assertEquals(2, diamondPowerThenTile("ELK-FIRES", FiresLampActivity::class.java, R.id.ll_mode).getIntExtra("fragmentType", -1))
    }

    @Test
    fun j120_diamondTileShowsThatTabFullScreen() {
        val (screen, _) = diamond()
        // The timing tile opens CommonVesselActivity holding TimingFragment under the timing
        // title, and records tab index 4 as current.
        click(screen, R.id.ll_timing)
        val vessel: CommonVesselActivity = next(screen)
        assertEquals(app.getString(R.string.common_timing), vessel.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(vessel.supportFragmentManager.findFragmentById(R.id.fl_container) is TimingFragment)
        assertEquals(4, currentTabIndex())
    }

    @Test
    fun j125_lampAsDiamondPowersAndOpensText() {
        val lamp = current("ELK-LAMPA")
        // The fragment is hosted in a bare FragmentActivity, so clicks and started() go through
        // that host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so ll_on and ll_text exist for the clicks
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CurtainLampHCLampASFragment.newInstance()).commitNow()
        idle()
        lamp.frames.clear()
        click(host, R.id.ll_on)
        waitFor(200)
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
        click(host, R.id.ll_text)
        assertEquals(CurtainLampTextActivity::class.java.name, started(host).component!!.className)
    }
}
