/*
 * Drives the symphony and colourful lamp screens against a simulated lamp and asserts the frames
 * it records and the values the app stores. A test picks a lamp by name and opens a screen, either
 * through the launcher helper or in a bare host activity. It moves to a tab, finds the page
 * fragment at any depth, and then taps a view, a Compose node or a view-model method. Before it
 * reads e1Frames, framesOf or hexOf, it lets queued work and the real-time write gap pass with
 * idle, settle or the bounded await. Static state these screens touch is restored after every
 * test: the selection flags, sticky EventBus events, the BLE manager and scanner, and the
 * permission executor.
 */
package com.lanrotro.ledlamppro.symphony

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseColorfulAndSymphonyPaletteFragment
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleScanner
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ble.LPCarLightsGroup
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.database.ELKCollectMode
import com.lanrotro.ledlamppro.data.GroupNumberManager
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.eventbus.EditSceneDIYEvent
import com.lanrotro.ledlamppro.other.all
import com.lanrotro.ledlamppro.other.bar
import com.lanrotro.ledlamppro.other.clickNodes
import com.lanrotro.ledlamppro.other.composeWithClicks
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.other.e1Frames
import com.lanrotro.ledlamppro.other.idle
import com.lanrotro.ledlamppro.other.open
import com.lanrotro.ledlamppro.other.power
import com.lanrotro.ledlamppro.other.tap
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.ui.ColorfulActivity
import com.lanrotro.ledlamppro.ui.ColorfulDIYActivity
import com.lanrotro.ledlamppro.ui.ColorfulDIYAddActivity
import com.lanrotro.ledlamppro.ui.ColorfulHeadlightActivity
import com.lanrotro.ledlamppro.ui.ColorfulSyncLampActivity
import com.lanrotro.ledlamppro.ui.EMCActivity
import com.lanrotro.ledlamppro.ui.FirescLampActivity
import com.lanrotro.ledlamppro.ui.HXColorfulActivity
import com.lanrotro.ledlamppro.ui.OneWayActivity
import com.lanrotro.ledlamppro.ui.SymphonyActivity
import com.lanrotro.ledlamppro.ui.SymphonyNewDiyScenesActivity
import com.lanrotro.ledlamppro.ui.SymphonyScenesActivity
import com.lanrotro.ledlamppro.ui.SymphonyThunderActivity
import com.lanrotro.ledlamppro.ui.TwoInOneActivity
import com.lanrotro.ledlamppro.ui.TwoLineActivity
import com.lanrotro.ledlamppro.ui.TwoWayActivity
import com.lanrotro.ledlamppro.ui.baseF.MusicFragment
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.baseF.WarmModelFragment
import com.lanrotro.ledlamppro.ui.colorful.CFDIYFragment
import com.lanrotro.ledlamppro.ui.colorful.CFMicFragment
import com.lanrotro.ledlamppro.ui.colorful.CFModeFragment
import com.lanrotro.ledlamppro.ui.colorful.CFMusicFragment
import com.lanrotro.ledlamppro.ui.colorful.CFPhoneMicFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.colorful.CFSceneFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.ColorfulSyncLampCustomDIYActivity
import com.lanrotro.ledlamppro.ui.compose.components.RhythmTabItem
import com.lanrotro.ledlamppro.ui.mic.FirescMicFragment
import com.lanrotro.ledlamppro.ui.mic.TwoInOneMicFragment
import com.lanrotro.ledlamppro.ui.mic.WayMicFragment
import com.lanrotro.ledlamppro.ui.mode.ColorfulSyncLampModeFragment
import com.lanrotro.ledlamppro.ui.mode.OneWayModeFragment
import com.lanrotro.ledlamppro.ui.mode.TwoLineModeFragment
import com.lanrotro.ledlamppro.ui.mode.TwoInOneModeFragment
import com.lanrotro.ledlamppro.ui.mode.TwoWayModeFragment
import com.lanrotro.ledlamppro.ui.palette.AlphaFragment
import com.lanrotro.ledlamppro.ui.palette.ColdAndWarmFragment
import com.lanrotro.ledlamppro.ui.palette.ColdLightFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.ui.palette.NewColdAndWarmFragment
import com.lanrotro.ledlamppro.ui.palette.NewColdAndWarmViewModel
import com.lanrotro.ledlamppro.ui.palette.SkyLightFragment
import com.lanrotro.ledlamppro.ui.palette.ThunderSymphonyFragment
import com.lanrotro.ledlamppro.ui.palette.TvLightFragment
import com.lanrotro.ledlamppro.ui.palette.TvLightViewModel
import com.lanrotro.ledlamppro.ui.palette.WarmLightFragment
import com.lanrotro.ledlamppro.ui.symphony.SYDIYFragment
import com.lanrotro.ledlamppro.ui.symphony.SYHornFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalSceneFragment
import com.lanrotro.ledlamppro.ui.symphony.SYMicFragment
import com.lanrotro.ledlamppro.ui.symphony.SYModeFragment
import com.lanrotro.ledlamppro.ui.symphony.SYMultiTimingFragment
import com.lanrotro.ledlamppro.ui.symphony.SYMusicFragment
import com.lanrotro.ledlamppro.ui.symphony.SYPhoneMicFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.ui.symphony.WCLInternalSceneFragment
import com.lanrotro.ledlamppro.ui.symphony.collection.SYCollectModeFragment
import com.lanrotro.ledlamppro.ui.symphony.jc.JCActivity
import com.lanrotro.ledlamppro.ui.symphony.jc.JCLampViewModel
import com.lanrotro.ledlamppro.ui.symphony.timing.AddTimingActivity
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingDataViewModel
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingSettingViewModel
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentAddCollectMode
import com.lanrotro.ledlamppro.util.currentCDTimer
import com.lanrotro.ledlamppro.util.currentColor1
import com.lanrotro.ledlamppro.util.currentColorIndex
import com.lanrotro.ledlamppro.util.currentCslAsynchronousJumpData
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMotorIsOn
import com.lanrotro.ledlamppro.util.currentRunOpen
import com.lanrotro.ledlamppro.util.getLEDTimingListFromSql
import com.lanrotro.ledlamppro.util.updateCurrentCslSetMultiColorData
import com.lanrotro.ledlamppro.view.SwitchButton
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The symphony and colourful lamp screens, each opened on a linked current lamp of its family. */
@RunWith(RobolectricTestRunner::class)
class SymphonyJobsTest {

    /** A start test before this class shuts the permission executor down; the screens here still ask through it. */
    @Before fun freshPermissionExecutor() {
        // Replaced only when shut down, so an executor that is still live is kept for the next
        // test of this class.
        if (PermissionsUtils.executors.isShutdown) PermissionsUtils.executors = Executors.newSingleThreadExecutor()
    }

    /** Work the test's last steps queued on the main looper runs here, before the looper is emptied for the next test. */
    @After fun resetSelections() {
        // Queued work runs first, so it cannot act on state that the lines below reset.
        idle()
        LPCarLightsGroup.getInstance().resetState()
        // Puts back the static selections that j156 flips to false; otherwise later TwoInOne
        // screens would open on the other part and area.
        TwoInOneSelectedDevice.symphonySelected = true
        GroupNumberManager.isCentralSelected = true
        // Removes the EditSceneDIYEvent that the editor tests post as sticky, so an editor built
        // later does not receive it.
        EventBus.getDefault().removeAllStickyEvents()
        // Devices are disconnected before the manager and scanner are destroyed, leaving no live
        // connection for the next test's lamp.
        BleTDManager.deviceAllDisConnected()
        BleTDManager.onDestroy()
        BleScanner.getInstance(RuntimeEnvironment.getApplication()).destroy()
    }

    /** Power on the bottom bar of [screen] switches the lamp off: an E1 on/off frame with p1 = 0, stored. */
    private fun powerOffSendsOnOff(name: String, screen: Class<out BaseControlColorActivity<*>>) {
        val lamp = currentLamp(name)
        val activity = open(screen)
        // Frames are cleared only after the write gap has passed, so the power frame is neither
        // dropped nor mixed with the frames sent on opening.
        settle()
        lamp.frames.clear()
        activity.power()
        // Byte 3 of the last 0x04 frame is its first parameter.
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
        assertFalse(currentIsOn())
    }

    /** The first page of type [T] the screen holds, at any depth. */
    private inline fun <reified T : Fragment> FragmentActivity.page(): T = supportFragmentManager.pages().filterIsInstance<T>().first()

    /**
     * Depth-first: each fragment comes before its own children, so page<T>() returns the outermost
     * match.
     */
    private fun FragmentManager.pages(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.pages() }

    /** [page] shown in a bare activity, as a screen nothing opens is launched directly. */
    private fun <T : Fragment> host(page: T): T {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because setup inflates the page's views and the theme
        // must already apply when it does.
        controller.get().setTheme(R.style.DarkTheme)
        // commitNow makes the page's view exist when host returns, so callers can read its binding
        // at once.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        settle()
        return page
    }

    /** Taps the shown Compose button that holds [text], in any window (screens and dialogs). */
    private fun tapText(text: String) {
        // The whole subtree under a node, the node itself first.
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        fun SemanticsNode.texts() = tree().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        LauncherFixture().windows().flatMap { it.all() }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }.tap()
    }

    /** Taps tab [index] of the screen's bottom bar, as a user picks a page. */
    private fun <T : BaseControlColorActivity<*>> T.tab(index: Int): T = apply {
        // The index counts the bar's clickable nodes, so it depends on how many tabs the lamp type
        // shows.
        bar().clickNodes()[index].tap()
        settle()
    }

    /** Lets the lamp's write gap (a real-time timer) pass, so the next frame is not dropped. */
    private fun settle() = LauncherFixture().settle(300)

    /** PlayService stays unbound (no audio plays here): the tabs get the capture callbacks directly. */
    private fun noPlayService() {
        val app = RuntimeEnvironment.getApplication()
        // Binding an intent with this action then fails in Robolectric, so the page never connects
        // to the service.
        shadowOf(app).declareActionUnbindable(Actions.ACTION_MUSIC_PLAY_SERVICE)
    }

    /** The frames (as ints) that start with [head]: E2 `8E`, E3 `9E`. */
    private fun SimLamp.framesOf(head: Int) = frames.map { f -> f.map { it.toInt() and 0xFF } }.filter { it.first() == head }

    /** What [found] finds once it finds it, waiting (bounded) while the app's real-time pacing lets the frames out. */
    private fun <T> await(found: () -> T?): T? {
        // At most 20 tries, each followed by a 300 ms settle, which bounds the wait near six
        // seconds; found is then asked one last time.
        repeat(20) { found()?.let { return it }; settle() }
        return found()
    }

    /** The frames (hex) that start with one of [heads]: the job's own, not one that a screen of an earlier test still
     *  sends on the app's shared real-time timer. */
    private fun SimLamp.hexOf(vararg heads: String) = framesHex.filter { f -> heads.any { f.startsWith(it) } }

    /** Asserts the scene DIY frames (J37) of a static scene of [colours], no gradient, speed 100, sent 75 ms apart (a
     *  bounded wait): start `7E 32` with the colour byte count (low, high) and the 16-bit sum of every byte sent (high,
     *  low), one `7E 33` per two nodes, end `7E 34`. */
    private fun SimLamp.assertSceneDiy(colours: List<Int>) {
        // Two colours per 0x33 frame, numbered from 1. With 15 colours there are 8 node frames,
        // and the last one holds a single colour.
        val nodes = colours.chunked(2).mapIndexed { i, pair ->
            val rgb = pair.flatMap { listOf(Color.red(it), Color.green(it), Color.blue(it)) }
            // A node holding one colour has 3 RGB bytes, so three 0xFF bytes pad it to six.
            listOf(0x7E, 0x33) + rgb + List(6 - rgb.size) { 0xFF } + (i + 1)
        }
        val end = listOf(0x7E, 0x34, 0, 0, 100, 0xFF, 0xFF, 0xFF, 0xEF)
        // Byte count low then high; for 15 colours this is 45, giving 2D 00.
        val count = listOf(colours.size * 3 and 0xFF, colours.size * 3 shr 8)
        // Adds every byte of the node frames, the end frame and the count, plus the start frame's
        // other fixed bytes. Only the two sum bytes themselves are left out.
        val sum = (nodes + listOf(end, count)).flatten().sum() + 0x7E + 0x32 + 0xFF + 0xFF + 0xEF
        val start = listOf(0x7E, 0x32) + count + listOf(sum shr 8 and 0xFF, sum and 0xFF, 0xFF, 0xFF, 0xEF)
        val expected = (listOf(start) + nodes + listOf(end)).map { f -> f.joinToString(" ") { "%02X".format(it) } }
        fun sent() = hexOf("7E 32", "7E 33", "7E 34")
        // Waits until at least as many frames as expected have gone out. If they never do, it
        // compares what was sent, so a failure shows the actual frames.
        assertEquals(expected, await { sent().takeIf { it.size >= expected.size } } ?: sent())
    }

    @Test fun j142_colorfulPowerSendsOff() = powerOffSendsOnOff("ELK-BLEDOM", ColorfulActivity::class.java)

    @Test fun j144_colorfulDiyPowerSendsOff() = powerOffSendsOnOff("ELK-BLEDD", ColorfulDIYActivity::class.java)

    @Test fun j146_headlightZoneByteInE2Frames() {
        val lamp = currentLamp("ELK-OA")
        val activity = open(ColorfulHeadlightActivity::class.java)
        // Picks a zone before power is pressed, so the zone byte is set in the frames asserted
        // below.
        activity.mSubBinding.includeColorfulCar.tvOne.performClick()
        settle()
        lamp.frames.clear()
        activity.power()
        settle()
        // The last non-zero byte of the last E2 frame, so trailing zero bytes are skipped before
        // the zone byte is compared.
        assertEquals(lamp.framesHex.toString(), 0xE0, lamp.framesOf(0x8E).last().last { it != 0 })
    }

    @Test fun j150_jcRunSendsRunningScene() {
        val lamp = currentLamp("MELK-JC10")
        val activity = open(JCActivity::class.java)
        settle()
        // Called on the view model the activity itself holds, so the screen reacts as it would to
        // the run switch.
        ViewModelProvider(activity)[JCLampViewModel::class.java].changeRunOpen(true)
        idle(500)
        settle()
        assertTrue(lamp.framesHex.toString(), lamp.e1Frames(0x31).isNotEmpty())
        assertTrue(currentRunOpen())
    }

    @Test fun j147_syncLampPowerSendsE3() {
        val lamp = currentLamp("ELK-TA1U")
        val activity = open(ColorfulSyncLampActivity::class.java)
        lamp.frames.clear()
        // Frames are cleared without a settle. The assertion needs only some 0x9E frame, not one
        // in particular.
        activity.power()
        assertTrue(lamp.framesOf(0x9E).isNotEmpty())
        assertFalse(currentIsOn())
    }

    @Test fun j148_symphonyPowerSendsOff() = powerOffSendsOnOff("MELK-OC21", SymphonyActivity::class.java)

    @Test fun j149_thunderOpensOnHeadTailPalette() {
        currentLamp("THUNDEROBOT L2")
        val activity = open(SymphonyThunderActivity::class.java, tab = 0)
        assertTrue(activity.page<ThunderSymphonyFragment>().isVisible)
        // The bottom bar is hidden while the head/tail palette is showing; j162 shows that another
        // tab brings it back.
        assertEquals(View.GONE, activity.mSubBinding.bottomBarCompose.visibility)
    }

    @Test fun j151_jcPresetSendsColourAndStoresIndex() {
        val lamp = currentLamp("MELK-JC10")
        val activity = open(JCActivity::class.java)
        ViewModelProvider(activity)[JCLampViewModel::class.java].changeColorIndex(2)
        idle(500)
        assertTrue(lamp.e1Frames(0x05).isNotEmpty())
        assertEquals(2, currentColorIndex())
    }

    @Test fun j152_wctPaletteHasFourPages() {
        currentLamp("ELK-BLEDWCT")
        val activity = open(ColorfulActivity::class.java, tab = 0)
        // An ELK-BLEDWCT lamp gets four palette pages on the same activity that j153 uses with
        // three-channel lamps.
        assertEquals(4, activity.page<MultiPaletteFragment>().getCurrentTabList().size)
    }

    @Test fun j153_colourBlockSendsRgb() {
        val lamp = currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(0).page<ColorfulLightFragment>()
        lamp.frames.clear()
        page.binding.colorBlockCompose.clickNodes().first().tap()
        // Byte 7 of the colour frame; the audio-colour tests below expect 0x20 in the same place.
        assertEquals(0x10, lamp.e1Frames(0x05).last()[7])
    }

    /** A drag on the RGB wheel that ends past its edge sends the colour at the edge, and the next touch is taken. */
    @Test @Config(qualifiers = "h800dp") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j153_wheelDragPastEdgeSendsColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(0).page<ColorfulLightFragment>()
        page.binding.rgbSwitchButtonCompose.clickNodes().first().tap()
        val wheel = page.binding.rgbCompose.getChildAt(0)
        // Drawn once, as a shown screen is: the wheel samples its colours from the drawn picture.
        wheel.draw(Canvas(Bitmap.createBitmap(wheel.width, wheel.height, Bitmap.Config.ARGB_8888)))
        val dp = wheel.resources.displayMetrics.density
        // The wheel is a square centred in the view, inside 50 dp side and 15 dp top/bottom padding.
        val side = minOf(wheel.width - 100 * dp, wheel.height - 30 * dp)
        val (x, y) = wheel.width / 2f to wheel.height / 2f
        fun touch(action: Int, at: Float) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at, y, 0))
            settle()
        }
        // A quarter side from centre is inside the wheel, whose radius is side / 2.
        touch(MotionEvent.ACTION_DOWN, x + side / 4)
        // Counted after the press, so the check below measures only what the drag sends.
        val pressed = lamp.e1Frames(0x05).size
        touch(MotionEvent.ACTION_MOVE, x + side)
        // Both the move and the release land a full side from centre, outside the wheel. Together
        // they must add exactly one colour frame.
        touch(MotionEvent.ACTION_UP, x + side)
        assertEquals(pressed + 1, lamp.e1Frames(0x05).size)
        touch(MotionEvent.ACTION_DOWN, x)
        touch(MotionEvent.ACTION_UP, x)
        // Another press at the centre after that release must still send, which shows the wheel
        // accepts touches again.
        assertTrue(lamp.e1Frames(0x05).size > pressed + 1)
    }

    @Test fun j154_colourSwitchSendsRgbChannelOff() {
        val lamp = currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(0).page<ColorfulLightFragment>()
        settle()
        page.binding.ivSwitch.performClick()
        idle(500)
        // The switch sends p1 0 with p2 1.
        assertEquals(listOf(0x00, 0x01), lamp.e1Frames(0x04).last().subList(3, 5))
        assertFalse(page.switchViewModel.rgbOpen.value)
        // A sync lamp's slider dims the page's colour (red until one is picked) and sends that colour: 95 % gives F2 00 00.
        val sync = currentLamp("ELK-TA1U")
        val syncPage = open(ColorfulSyncLampActivity::class.java).tab(0).page<ColorfulLightFragment>()
        val bar = syncPage.binding.brightnessCompose.all().filterIsInstance<SeekBar>().single()
        settle()
        sync.frames.clear()
        // One key step from 100: a SeekBar's key increment is a twentieth of its max, so it lands
        // on 95.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle(500)
        assertEquals(95, bar.progress)
        // 255 × 0.95 = 242.25, cut to 242 = F2, for the red channel.
        assertEquals(sync.framesHex.toString(), "9E 08 FF 55 AA F3 01 F2 00 00 FF FF 00 00 FF FF", sync.framesHex.last())
        // A colour picked afterwards keeps that brightness: green at 95 % gives 00 F2 00.
        syncPage.binding.colorBlockCompose.clickNodes()[1].tap()
        // Bytes 6..9 of the E3 frame: the marker 01, then the dimmed colour.
        assertEquals(sync.framesHex.toString(), "01 00 F2 00", sync.framesHex.last().split(" ").subList(6, 10).joinToString(" "))
    }

    @Test fun j155_emptyBlockStoresPickedColour() {
        currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(0).page<ColorfulLightFragment>()
        // Block 6 is the one the test takes as empty. Setting isChangeColor before the emit lets
        // the picked colour be stored into that block.
        page.curBlockIndex.value = 6
        page.isChangeColor = true
        // Emitted on the page's own lifecycle scope, as the picker would emit it.
        page.lifecycleScope.launch { page.normalColorState.emit(Color.rgb(10, 20, 30)) }
        idle(500)
        assertEquals(Color.rgb(10, 20, 30), currentColor1())
    }

    @Test fun j174_wctSceneSendsWarmCold() {
        val lamp = currentLamp("ELK-BLEDWCT")
        val page = open(ColorfulActivity::class.java).tab(3).page<CFSceneFragment>()
        page.binding.sceneListCompose.clickNodes()[4].tap()
        // Scene 4 sends kind 2 with cold 30 and warm 70, the same complement the stair lamp uses.
        assertEquals(listOf(0x02, 30, 70), lamp.e1Frames(0x05).last().subList(3, 6))
    }

    @Test fun j166_syncModeTileSendsE3() {
        val lamp = currentLamp("ELK-TA1U")
        val page = open(ColorfulSyncLampActivity::class.java).tab(1).page<ColorfulSyncLampModeFragment>()
        lamp.frames.clear()
        // The first shown tile is mode 0.
        page.requireView().all().first { it.id == R.id.rl_item && it.isShown }.performClick()
        idle(500)
        // Mode 0, synchronous jump, at the stored speed (10 for a new lamp): E3 pass-through `55 AA sum 02 0A 00 00`.
        assertEquals(listOf("9E 08 FF 55 AA 0C 02 0A 00 00 FF FF 00 00 FF FF"), lamp.hexOf("9E"))
    }

    @Test fun j166_multiColourTileSendsStoredWhite() {
        val lamp = currentLamp("ELK-TA1U")
        // Stored before the screen opens, so mode 10 reads these colours.
        updateCurrentCslSetMultiColorData(LPColorfulSyncLampHelper.cslSetMultiColorData(7, 1, 2, 3, 4, 5))
        val page = open(ColorfulSyncLampActivity::class.java).tab(1).page<ColorfulSyncLampModeFragment>()
        lamp.frames.clear()
        // Indexes every rl_item in the page, hidden ones included, so 10 is the position in the
        // full list.
        page.requireView().all().filter { it.id == R.id.rl_item }[10].performClick()
        idle(500)
        // Mode 10 sends each colour plus one in a nibble: white (7) then red to cyan (1-5) give `21 82 34 56`.
        assertTrue(lamp.hexOf("9E").toString(), lamp.hexOf("9E").single().contains("21 82 34 56"))
    }

    @Test fun j175_diyPlaceholderOpensDiyEditor() {
        currentLamp("ELK-BLEDD")
        val page = open(ColorfulDIYActivity::class.java).tab(3).page<CFDIYFragment>()
        // The first child of the dynamic list is the placeholder that opens the editor.
        page.binding.rvDynamic.getChildAt(0).performClick()
        idle(500)
        val editor = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(ColorfulDIYAddActivity::class.java.name, editor.component!!.className)
        // The default 0 differs from the expected 1, so a missing extra fails.
        assertEquals(1, editor.getIntExtra("type", 0))
    }

    @Test fun j188_symphonyMicModeSendsMicMode() {
        val lamp = currentLamp("MELK-OC21")
        val page = open(SymphonyActivity::class.java).tab(1).page<SYMicFragment>()
        page.setMicModelIndex(1)
        idle(500)
        // Mic mode index 1 sends 0x04 in p2.
        assertEquals(0x04, lamp.e1Frames(0x03).last()[4])
    }

    @Test fun j194_builtInSceneSendsScene() {
        val lamp = currentLamp("MELK-OC21")
        val page = open(SymphonyActivity::class.java).tab(3).page<SYInternalSceneFragment>()
        page.binding.sceneListCompose.clickNodes().first().tap()
        // The first built-in scene sends 0x07 in p2.
        assertEquals(0x07, lamp.e1Frames(0x31).last()[4])
    }

    @Test fun j195_quietPresetSendsBlue() {
        val lamp = currentLamp("MELK-OA21")
        val page = open(SymphonyActivity::class.java).tab(3).page<SYInternalFragment>()
        page.binding.sceneListCompose.clickNodes()[2].tap()
        // Preset 2 sends kind 3 with red 0 and green 0, and blue at 255.
        assertEquals(listOf(0x03, 0, 0, 255), lamp.e1Frames(0x05).last().subList(3, 7))
    }

    @Test fun j156_twoInOnePartAndAreaStored() {
        currentLamp("MELK-QA")
        val page = open(TwoInOneActivity::class.java).page<ColorfulLightFragment>()
        page.binding.tvGroupSymphony.performClick()
        page.binding.llOneArea.performClick()
        // Both flags are static and are put back to true in resetSelections.
        assertFalse(TwoInOneSelectedDevice.symphonySelected)
        assertFalse(GroupNumberManager.isCentralSelected)
    }

    @Test fun j158_warmPresetSendsWarmOnly() {
        val lamp = currentLamp("ELK-BLEDWCT")
        open(ColorfulActivity::class.java).page<WarmLightFragment>().binding.include.sdlFiftyPercent.performClick()
        idle(500)
        // The preset tests pin only p1 of the last 0x05 frame: 0x04 for the warm page, 0x02 for
        // the camping and warm-cold pages, and 0x01 for the white page.
        assertEquals(lamp.framesHex.toString(), 0x04, lamp.e1Frames(0x05).last()[3])
    }

    @Test fun j160_campingPresetSendsWarmCold() {
        val lamp = currentLamp("ELK-CSZG08")
        open(TwoLineActivity::class.java).page<AlphaFragment>().binding.include.sdlFiftyPercent.performClick()
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x02, lamp.e1Frames(0x05).last()[3])
    }

    @Test fun j161_tvPageAsksPointsAndSwitchSends() {
        val lamp = currentLamp("MELK-TVLed")
        val activity = open(SymphonyActivity::class.java)
        activity.page<TvLightFragment>()
        settle()
        // The point query, then the switch query (either one is dropped when it comes inside the previous write's gap).
        val queries = listOf("7E 07 66 FF FF FF FF 00 EF", "7E 07 64 FF FF FF FF 00 EF")
        val tv = lamp.hexOf("7E 07 64", "7E 07 66")
        // The recorded queries must be a non-empty sub-list of the two expected ones, in order
        // (points before switch), with nothing extra.
        assertTrue(lamp.framesHex.toString(), tv.isNotEmpty() && tv == queries.filter { it in tv })
        lamp.frames.clear()
        ViewModelProvider(activity)[TvLightViewModel::class.java].setSwitch(false)
        idle(500)
        // Switching off sends only the switch frame with 00 in p1, and no new point query.
        assertEquals(listOf("7E 07 64 00 FF FF FF 00 EF"), lamp.hexOf("7E 07 64", "7E 07 66"))
    }

    /** Points the lamp reports while the point dialog is open set its free budget; a count too long for a number is held there. */
    @Test fun j161_tvPointDialogHoldsTypedCountAtReportedBudget() {
        currentLamp("MELK-TVLed")
        val activity = open(SymphonyActivity::class.java)
        val model = ViewModelProvider(activity)[TvLightViewModel::class.java]
        activity.page<TvLightFragment>().binding.tvLightScreen.clickNodes().first().tap()
        // Of 100 points, 90 are used. The first segment can therefore grow to 100 − (20 + 20 + 20
        // + 10) = 30.
        model.refreshPoint(100, listOf(20, 20, 20, 20, 10))
        idle(500)
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        LauncherFixture().windows().flatMap { it.all() }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("99999999999"))
        // Lets Compose see the snapshot change before the next frame is laid out.
        Snapshot.sendApplyNotifications()
        idle(500)
        tapText(activity.getString(R.string.define))
        // Only the first segment changes: the typed count is held at 30.
        assertEquals(listOf(30, 20, 20, 20, 10), model.pointList.value)
    }

    @Test fun j162_thunderTailTabTellsHost() {
        currentLamp("THUNDEROBOT L2")
        val activity = open(SymphonyThunderActivity::class.java)
        activity.page<ThunderSymphonyFragment>().binding.tabRowCompose.clickNodes()[1].tap()
        assertEquals(View.VISIBLE, activity.mSubBinding.bottomBarCompose.visibility)
    }

    @Test fun j164_newColdWarmColourSendsWarmCold() {
        val lamp = currentLamp("ELK-BTCWCT")
        val page = host(NewColdAndWarmFragment.newInstance())
        // The view model comes from the host activity, so the page sees the change; 0.3 sends kind
        // 0x02.
        ViewModelProvider(page.requireActivity())[NewColdAndWarmViewModel::class.java].setColor(0.3f)
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x02, lamp.e1Frames(0x05).last()[3])
    }

    @Test fun j168_syncEditorOpensForModeThree() {
        currentLamp("ELK-TA1U")
        val page = open(ColorfulSyncLampActivity::class.java).tab(1).page<ColorfulSyncLampModeFragment>()
        val item = page.binding.rvMode.findViewHolderForAdapterPosition(3)!!.itemView
        // The row is selected first; the edit button is clicked only after that.
        item.findViewById<View>(R.id.rl_item).performClick()
        idle(500)
        page.binding.rvMode.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.ll_edit).performClick()
        idle(500)
        val editor = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(ColorfulSyncLampCustomDIYActivity::class.java.name, editor.component!!.className)
        // The default −1 differs from any valid index, so a missing extra fails.
        assertEquals(3, editor.getIntExtra("index", -1))
    }

    @Test fun j177_colorfulRhythmHoldsMicPhoneAndMusic() {
        currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(1).page<CFRhythmFragment>()
        // Three rhythm pages. The mic page shows first.
        assertEquals(3, page.binding.vpRhythm.adapter!!.itemCount)
        assertTrue(page.requireActivity().page<CFMicFragment>().isVisible)
    }

    @Test fun j186_twoInOneMicModeSendsMicMode() {
        val lamp = currentLamp("MELK-QA")
        open(TwoInOneActivity::class.java).tab(1).page<TwoInOneMicFragment>().setMicModelIndex(0)
        idle(500)
        // Mic mode index 0 on the two-in-one screen also sends 0x04 in p2.
        assertEquals(lamp.framesHex.toString(), 0x04, lamp.e1Frames(0x03).last()[4])
    }

    @Test fun j187_symphonyRhythmHoldsMicPhoneAndMusic() {
        currentLamp("MELK-OC21")
        val page = open(SymphonyActivity::class.java).tab(1).page<SYRhythmFragment>()
        assertEquals(listOf(RhythmTabItem.Mic, RhythmTabItem.Phone, RhythmTabItem.Music), page.getTabRowList())
        assertTrue(page.requireActivity().page<SYMicFragment>().isVisible)
    }

    @Test fun j200_coldWarmSceneSendsFlowingMode() {
        val lamp = currentLamp("MELK-OC21")
        host(WCLInternalSceneFragment.newInstance(WCLInternalSceneFragment.TYPE_COLD)).binding.sceneListCompose.clickNodes().first().tap()
        // Matched on bytes 2 and 3 of any recorded frame, not only the last one.
        assertTrue(lamp.framesHex.toString(), lamp.frames.map { it[2].toInt() to it[3].toInt() }.contains(0x0A to 0x24))
    }

    @Test fun j165_oldPaletteColourSendsRgb() {
        val lamp = currentLamp("ELK-BLEDWCT")
        val page = host(BaseColorfulAndSymphonyPaletteFragment.newInstance())
        // The assertion reads only the last 0x05 frame, so it holds whether one call sends or both
        // do.
        page.setNormalColor(Color.rgb(1, 2, 3))
        page.setNormalColor(Color.rgb(1, 2, 3))
        idle(500)
        assertEquals(lamp.framesHex.toString(), listOf(0x03, 1, 2, 3), lamp.e1Frames(0x05).last().subList(3, 7))
    }

    @Test fun j192_sceneEditorPreviewSendsSceneDiy() {
        val lamp = currentLamp("MELK-OD21")
        // Posted before the editor is built, so the editor finds it on creation; resetSelections
        // removes it.
        EventBus.getDefault().postSticky(EditSceneDIYEvent(null))
        val editor = Robolectric.buildActivity(SymphonyScenesActivity::class.java).setup().get()
        idle(500)
        lamp.frames.clear()
        tapText(editor.getString(R.string.string_diy_preview))
        // The expected frames come from the colours of the editor's own static circles, whatever
        // those are.
        lamp.assertSceneDiy(editor.mSubBinding.cvStatic.getCircleList().map { it.color })
    }

    @Test fun j193_beadEditorSendsOd31Scene() {
        val lamp = currentLamp("MELK-OD21")
        EventBus.getDefault().postSticky(EditSceneDIYEvent(null))
        val editor = Robolectric.buildActivity(SymphonyNewDiyScenesActivity::class.java).setup().get()
        idle(500)
        lamp.frames.clear()
        // Bead 1 (30 dp in, 26 dp down) touched with the brush, red at start: the scene goes out when the finger lifts.
        val beads = editor.mSubBinding.lampBeadEditor
        val dp = editor.resources.displayMetrics.density
        // Down and up at the same point: a tap on bead 1 without a move.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { beads.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 30 * dp, 26 * dp, 0)) }
        idle(500)
        // 15 beads: the first red, the rest black.
        lamp.assertSceneDiy(listOf(Color.RED) + List(14) { Color.BLACK })
    }

    @Test fun j143_hxMotorSwitchOffSendsDiyFunction() {
        val lamp = currentLamp("HX6-BLEDWB")
        val activity = open(HXColorfulActivity::class.java)
        // The second-to-last bottom-bar node is the motor switch on this screen.
        activity.bar().clickNodes().let { it[it.size - 2] }.tap()
        assertEquals(lamp.framesHex.toString(), listOf(2, 1), lamp.e1Frames(0xFD).last().subList(3, 5))
        assertFalse(currentMotorIsOn())
    }

    @Test fun j145_emcWheelSendsRgbAndSwitchSendsOff() {
        val lamp = currentLamp("ELK-EMC")
        val activity = open(EMCActivity::class.java)
        // The listener is called directly, passing true as the last argument, without a touch on
        // the wheel.
        activity.mSubBinding.colorWheel.onColorChangedListener!!.onColorChanged(Color.rgb(1, 2, 3), true)
        idle(500)
        // The whole frame: 7E 07 05, kind 03, the RGB bytes, then 10 EF.
        assertEquals(lamp.framesHex.toString(), listOf(0x7E, 0x07, 0x05, 0x03, 1, 2, 3, 0x10, 0xEF), lamp.e1Frames(0x05).lastOrNull())
        // Waits out the write gap, so the switch frame is not dropped after the colour frame.
        settle()
        activity.composeWithClicks(activity.mSubBinding.switchCompose).clickNodes().first().tap()
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
    }

    /** A touch straight below the wheel's drawn centre (the wheel wider than tall) sends the colour there, and each
     *  redraw fills the ball with it. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j145_emcWheelTouchBelowCentreSendsColourThere() {
        val lamp = currentLamp("ELK-EMC")
        val wheel = open(EMCActivity::class.java).mSubBinding.colorWheel
        val (x, y) = wheel.width / 2f to wheel.height / 2f
        // 80 px straight below the view's centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y + 80, 0))
        idle(500)
        // A quarter turn from the right: halfway between magenta and blue.
        assertEquals(lamp.framesHex.toString(), listOf(0x80, 0x00, 0xFF), lamp.e1Frames(0x05).lastOrNull()?.subList(4, 7))
        val picture = Bitmap.createBitmap(wheel.width, wheel.height, Bitmap.Config.ARGB_8888)
        // Drawn twice, because the check is for what each redraw paints.
        repeat(2) { wheel.draw(Canvas(picture)) }
        // Pixel 50 px down and 6 px right of centre, which the test expects inside the ball.
        assertEquals(Color.rgb(0x80, 0x00, 0xFF), picture.getPixel(x.toInt() + 6, y.toInt() + 50))
    }

    @Test fun j178_lampMicModeSendsMicMode() {
        val lamp = currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(1).page<CFMicFragment>()
        page.setMicModelIndex(1)
        idle(500)
        // Mic mode index 1 sends 0x04 in p2, as on the symphony screen.
        assertEquals(0x04, lamp.e1Frames(0x03).last()[4])
        // The tab sends the mode again 100 ms after it resumes (on the app's shared timer): that resend lands here, not on the next test's lamp.
        LauncherFixture().settle(300)
    }

    @Test fun j182_timerTimesSendTwoTimerFrames() {
        val lamp = currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(4).page<TimingFragment>()
        lamp.frames.clear()
        // handleTime(true) sends the on time from the hour and minute set just before;
        // handleTime(false) does the same for the off time.
        page.setOnHour(7); page.setOnMinute(30); page.handleTime(true)
        settle()
        page.setOffHour(22); page.setOffMinute(0); page.handleTime(false)
        settle()
        // Any 0x82 frame that carries 7:30, because the off frame may be the last one.
        assertTrue(lamp.framesHex.toString(), lamp.e1Frames(0x82).any { it.subList(3, 5) == listOf(7, 30) })
        assertEquals(7, currentCDTimer().first!!.hour)
        // The tab asks the timers again 1.2 s after it shows (on the app's shared timer): that read lands here, not on the next test's lamp.
        LauncherFixture().settle(1300)
    }

    @Test fun j182_timerSwitchTappedBeforeTheTimersLoadDoesNotCrash() {
        currentLamp("ELK-BLEDOM")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.DarkTheme)
        val page = TimingFragment()
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Tapped at once: the stored timers load 0.3 s after the tab shows.
        page.binding.sbL.performClick()
        LauncherFixture().settle(1300)
        page.binding.sbL.performClick()
        settle()
        // The second tap, after the load, leaves the on timer enabled.
        assertTrue(currentCDTimer().first!!.isEnable)
    }

    @Test fun j191_addSceneOpensSceneEditor() {
        currentLamp("MELK-OD21")
        val page = open(SymphonyActivity::class.java).tab(3).page<SYDIYFragment>()
        // The add tile that is shown, since hidden copies may also carry this id.
        page.requireView().all().first { it.id == R.id.ll_add && it.isShown }.performClick()
        idle(500)
        assertEquals(SymphonyScenesActivity::class.java.name, shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test fun j157_warmColdPresetSendsWarmCold() {
        val lamp = currentLamp("ELK-BTCWCT")
        open(TwoWayActivity::class.java).page<ColdAndWarmFragment>().binding.include.sdlFiftyPercent.performClick()
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x02, lamp.e1Frames(0x05).last()[3])
    }

    @Test fun j159_whitePresetSendsWhite() {
        val lamp = currentLamp("ELK-BTCW")
        open(OneWayActivity::class.java).page<ColdLightFragment>().binding.include.sdlFiftyPercent.performClick()
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x01, lamp.e1Frames(0x05).last()[3])
    }

    @Test fun j169_oneWayModeSendsWayOneMode() {
        val lamp = currentLamp("ELK-BTCW")
        open(OneWayActivity::class.java).tab(2).page<OneWayModeFragment>().setModeIndex(0)
        idle(500)
        // Mode index 0 on the one-way screen sends 0x01 in p2; the two-way screen below sends
        // 0x02.
        assertEquals(lamp.framesHex.toString(), 0x01, lamp.e1Frames(0x03).last()[4])
    }

    @Test fun j170_twoWayModeSendsWayTwoMode() {
        val lamp = currentLamp("ELK-BTCWCT")
        open(TwoWayActivity::class.java).tab(2).page<TwoWayModeFragment>().setModeIndex(0)
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x02, lamp.e1Frames(0x03).last()[4])
    }

    @Test fun j172_twoInOneModeHoldsColourfulAndSymphonyPages() {
        currentLamp("MELK-QA")
        val activity = open(TwoInOneActivity::class.java).tab(2)
        activity.page<TwoInOneModeFragment>()
        // Both lookups throw when the page is absent, so having both is the whole check.
        activity.page<CFModeFragment>()
    }

    @Test fun j184_wayMicModeSendsMicMode() {
        val lamp = currentLamp("ELK-BTCW")
        open(OneWayActivity::class.java).tab(1).page<WayMicFragment>().setMicModelIndex(0)
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x04, lamp.e1Frames(0x03).last()[4])
    }

    @Test fun j197_timerActionPreviewAndSave() {
        val lamp = currentLamp("MELK-OT21")
        val editor = Robolectric.buildActivity(AddTimingActivity::class.java).setup().get()
        idle(500)
        val model = ViewModelProvider(editor)[TimingDataViewModel::class.java]
        // Preview is set before the mode, so the pick is sent to the lamp.
        model.isPreview.value = true
        model.setSymphonyMode(3)
        idle(500)
        // Symphony mode 3 sends p1 3 with 6 in p2.
        assertEquals(lamp.framesHex.toString(), listOf(3, 6), lamp.e1Frames(0x03).last().subList(3, 5))
        // saveFunction has to come first, so that save carries MODE(3) as its function.
        model.saveFunction()
        assertEquals(LEDTiming.Function.MODE(3), model.save().function)
    }

    @Test fun j176_diyEditorPreviewSendsColorfulDiy() {
        val lamp = currentLamp("ELK-BLEDD")
        val intent = Intent(RuntimeEnvironment.getApplication(), ColorfulDIYAddActivity::class.java).putExtra("type", 1).putExtra("index", 0)
        val editor = Robolectric.buildActivity(ColorfulDIYAddActivity::class.java, intent).setup().get()
        settle()
        // Two colours picked as the add dialog puts them: before the blank add cell that ends the list.
        listOf("#FF0000", "#00FF00").forEach { editor.dynamicDataList.add(editor.dynamicDataList.size - 1, it) }
        // Marks the list as chosen, as the preview action needs.
        editor.isSelected.value = true
        idle(500)
        lamp.frames.clear()
        tapText(editor.getString(R.string.string_diy_preview))
        // Preview 00, brightness and speed 100, mode DA, count 02, then the two colours.
        assertEquals(lamp.framesHex.toString(), "7E 0A 00 64 64 DA 02 FF FF 00 00 00 FF 00 EF", lamp.framesHex.last())
    }

    @Test fun j179_phoneMicSoundSendsAudioColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        noPlayService()
        val activity = open(ColorfulActivity::class.java).tab(1)
        // Page 1 of the rhythm pager is the phone mic.
        activity.page<CFRhythmFragment>().binding.vpRhythm.currentItem = 1
        idle(500)
        // 256 samples of it × 97, cut to Short, so the values wrap and swing both ways.
        activity.page<CFPhoneMicFragment>().waveView(ShortArray(256) { (it * 97).toShort() }, 256)
        idle(500)
        // The audio colour sends 0x20 in byte 7.
        assertEquals(lamp.framesHex.toString(), 0x20, lamp.e1Frames(0x05).last()[7])
    }

    @Test fun j180_oldMusicTabSendsAudioColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        noPlayService()
        // Sixty-four FFT bytes of 20 with a zero waveform.
        host(CFMusicFragment.newInstance()).onMusicFftCapture(ByteArray(64) { 20 }, ByteArray(64))
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x20, lamp.e1Frames(0x05).last()[7])
    }

    @Test fun j189_symphonyPhoneMicSendsAudioColour() {
        val lamp = currentLamp("MELK-OC21")
        noPlayService()
        val activity = open(SymphonyActivity::class.java).tab(1)
        activity.page<SYRhythmFragment>().binding.vpRhythm.currentItem = 1
        idle(500)
        activity.page<SYPhoneMicFragment>().waveView(ShortArray(256) { (it * 97).toShort() }, 256)
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x20, lamp.e1Frames(0x05).last()[7])
    }

    @Test fun j196_multiTimerTabReadsAndSaves() {
        val lamp = currentLamp("MELK-OT21")
        val activity = open(SymphonyActivity::class.java).tab(4)
        activity.page<SYMultiTimingFragment>()
        // Opening the tab sends only the read request 7E 8A 00 EF.
        assertEquals(listOf("7E 8A 00 EF"), lamp.hexOf("7E 89", "7E 8A"))
        settle()
        lamp.frames.clear()
        ViewModelProvider(activity)[TimingSettingViewModel::class.java].updateOrSave(LEDTiming(LEDTiming.TimingType.ACTION, hour = 7, minute = 30))
        idle(500)
        // Six timers, one set: action 03 at 07:30, no weekday, no function.
        assertEquals(listOf("7E 89 06 01 03 07 1E 00 00 00 00 00 00 EF"), lamp.hexOf("7E 89", "7E 8A"))
        // The saved timer is also written to the database as its only row.
        assertEquals(1, getLEDTimingListFromSql().size)
    }

    @Test fun j183_ceModeTileSendsCeMode() {
        val lamp = currentLamp("ELK-BTHW")
        val page = host(WarmModelFragment.newInstance())
        lamp.frames.clear()
        // The first shown tile.
        page.requireView().all().first { it.id == R.id.shadow && it.isShown }.performClick()
        idle(500)
        // The first tile of a DC one-way lamp with the white face: cool strobe (0x96), kind 03.
        assertEquals(listOf("7E 07 03 96 03 FF FF 00 EF"), lamp.framesHex)
    }

    @Test fun j198_symphonyMusicTabSendsAudioColour() {
        val lamp = currentLamp("MELK-OC21")
        noPlayService()
        host(SYMusicFragment.newInstance()).onMusicFftCapture(ByteArray(64) { 20 }, ByteArray(64))
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x20, lamp.e1Frames(0x05).last()[7])
    }

    @Test fun j173_colorfulModePickSendsRgbMode() {
        val lamp = currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).tab(2).page<CFModeFragment>()
        // The wheel of 29 modes keeps its pick on row 14 (mode 0 at first); a row n below or above it is n modes on or back.
        page.binding.psv.setSelected(14 + 9)
        settle()
        page.binding.psv.setSelected(14 - 7)
        idle(500)
        assertEquals(lamp.framesHex.toString(), listOf(listOf(0x89, 0x03), listOf(0x82, 0x03)), lamp.e1Frames(0x03).takeLast(2).map { it.subList(3, 5) })
    }

    /** A drag down one row released on the wheel's left side, where a favourite star would sit, picks that row. */
    @Test fun j173_colorfulModeDragSendsRgbMode() {
        val lamp = currentLamp("ELK-BLEDOM")
        val wheel = open(ColorfulActivity::class.java).tab(2).page<CFModeFragment>().binding.psv.getChildAt(0)
        val y = wheel.height / 2f
        // x = 10 px puts the touch at the wheel's left edge.
        fun touch(action: Int, at: Float) = wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, at, 0))
        touch(MotionEvent.ACTION_DOWN, y)
        // A 40 px drag down is taken as one row.
        touch(MotionEvent.ACTION_MOVE, y + 40)
        touch(MotionEvent.ACTION_UP, y + 40)
        settle()
        // The last of the 29 modes comes down onto the pick.
        assertEquals(lamp.framesHex.toString(), listOf(0x9C, 0x03), lamp.e1Frames(0x03).lastOrNull()?.subList(3, 5))
    }

    @Test fun j163_skyLightSliderSendsSkyWarmCold() {
        val lamp = currentLamp("MELK-OC21")
        host(SkyLightFragment.newInstance()).sliderValueChange(0.5f)
        idle(500)
        // Slider 0.5 sends 0x32 = 50 in both of the last two parameters.
        assertEquals("7E 05 0A 22 32 32 EF", lamp.framesHex.last())
    }

    @Test fun j181_musicFftSendsMusicColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        noPlayService()
        val activity = open(ColorfulActivity::class.java).tab(1)
        // Page 2 of the rhythm pager is the music page.
        activity.page<CFRhythmFragment>().binding.vpRhythm.currentItem = 2
        settle()
        activity.page<MusicFragment>().onMusicFftCapture(ByteArray(64) { 20 }, ByteArray(64))
        idle(500)
        assertEquals(lamp.framesHex.toString(), 0x20, lamp.e1Frames(0x05).lastOrNull()?.get(7))
    }

    @Test fun j167_syncQuickEditOkStoresSpeed() {
        val lamp = currentLamp("ELK-TA1U")
        val page = open(ColorfulSyncLampActivity::class.java).tab(1).page<ColorfulSyncLampModeFragment>()
        page.binding.rvMode.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_item).performClick()
        idle(500)
        // The tile is selected before its edit button opens the quick-edit dialog.
        page.binding.rvMode.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_edit).performClick()
        idle(500)
        // The dialog's bar, found in any window.
        val bar = LauncherFixture().windows().flatMap { it.all() }.filterIsInstance<SeekBar>().first { it.isShown }
        settle()
        lamp.frames.clear()
        // One key step down on the speed bar, which sends an E3 preview right away.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle(500)
        assertTrue(lamp.framesHex.toString(), lamp.framesOf(0x9E).isNotEmpty())
        tapText(page.getString(R.string.define))
        assertFalse(page.showDialog.value)
        // Speed is stored and held inverted against the bar: progress p gives 52 − p.
        assertEquals(52 - bar.progress, LPColorfulSyncLampHelper.cslAsynchronousJumpValue(currentCslAsynchronousJumpData()!!))
        assertEquals(52 - bar.progress, page.speed)
    }

    @Test fun j171_featureModeTileSendsWayTwoMode() {
        val lamp = currentLamp("ELK-NT")
        val page = open(TwoLineActivity::class.java).tab(1).page<TwoLineModeFragment>()
        settle()
        lamp.frames.clear()
        page.binding.modeCompose.clickNodes().first().tap()
        // Waits, bounded, for the paced frame, then expects 0x02 in p2.
        assertEquals(lamp.framesHex.toString(), 0x02, await { lamp.e1Frames(0x03).lastOrNull() }?.get(4))
    }

    @Test fun j185_firescMicModeSendsMicMode() {
        val lamp = currentLamp("ELK-FIREMC12")
        val page = open(FirescLampActivity::class.java).tab(1).page<FirescMicFragment>()
        settle()
        lamp.frames.clear()
        page.binding.syModeListCompose.clickNodes().last().tap()
        // The last mic mode sends 0x83 with 0x04.
        assertEquals(lamp.framesHex.toString(), listOf(0x83, 0x04), await { lamp.e1Frames(0x03).lastOrNull() }?.subList(3, 5))
    }

    @Test fun j190_symphonyModeTileSendsSymphonyMode() {
        val lamp = currentLamp("MELK-OC21")
        val page = open(SymphonyActivity::class.java).tab(2).page<SYModeFragment>()
        settle()
        lamp.frames.clear()
        page.binding.modePageCompose.clickNodes().last().tap()
        // The last mode tile sends 0x06 in p2.
        assertEquals(lamp.framesHex.toString(), 0x06, await { lamp.e1Frames(0x03).lastOrNull() }?.get(4))
    }

    @Test fun j201_favouritesCycleSendsCollectModes() {
        val lamp = currentLamp("MELK-OC21")
        LauncherFixture.gallery
        // Two favourites, commands 0 and 212, at indexes 0 and 1.
        listOf(0, 212).forEachIndexed { i, cmd -> ELKCollectMode(cmd = cmd, type = 0, index = i, collectionType = 0).currentAddCollectMode() }
        val page = host(SYCollectModeFragment.newInstance())
        // Picks the first mode page before the cycle control is tapped.
        page.binding.modePageCompose.clickNodes().first().tap()
        settle()
        lamp.frames.clear()
        page.binding.modeCircleCompose.clickNodes().last().tap()
        // Any frame with 0x0A, 0x27 in bytes 2 and 3, waiting while the cycle is paced out.
        assertTrue(lamp.framesHex.toString(), await { lamp.frames.firstOrNull { it[2].toInt() == 0x0A && it[3].toInt() == 0x27 } } != null)
    }

    @Test fun j199_hornSwitchSendsAudioSetting() {
        val lamp = currentLamp("ELK-LAMPA")
        val page = host(SYHornFragment.newInstance())
        // Clicks the first SwitchButton inside the compose view.
        page.binding.hornSwitchCompose.all().filterIsInstance<SwitchButton>().first().performClick()
        idle(500)
        // Any frame with 0x0A, 0x03 in bytes 2 and 3.
        assertTrue(lamp.framesHex.toString(), lamp.frames.any { it[2].toInt() == 0x0A && it[3].toInt() == 0x03 })
    }
}
