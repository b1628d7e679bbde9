/*
 * Launches the app's Compose screens under Robolectric with a simulated current lamp, and drives
 * them through semantics nodes, raw touch events and dialog text entry. Helpers gather tappable
 * nodes from every shown window and tap them, then settle. Settling pushes the test thread's
 * snapshot writes to the compositions and then advances the clock. Assertions decode the custom
 * frames the SimLamp received and read back the stored settings. Every opened screen is recorded
 * so that teardown can close them, restore the dark pallet, drain queued Compose work and release
 * the lamp link; frame callbacks run with a 16 ms delay during each test.
 */
package com.lanrotro.ledlamppro.compose

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.LauncherFixture.Companion.all
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKEngineGroupRecognition
import com.lanrotro.ledlamppro.database.ELKFiresCarousel
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.other.idle
import com.lanrotro.ledlamppro.other.tap
import com.lanrotro.ledlamppro.direct.releaseLamps
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.ui.FishTankLampActivity
import com.lanrotro.ledlamppro.ui.FishTankTimingAddActivity
import com.lanrotro.ledlamppro.ui.MainAuxiliaryEngineActivity
import com.lanrotro.ledlamppro.ui.MotorActivity
import com.lanrotro.ledlamppro.ui.compose.theme.ProColors
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.fires.FiresCarouselEditActivity
import com.lanrotro.ledlamppro.ui.fires.FiresCarouselFragment
import com.lanrotro.ledlamppro.ui.flowing.FlowingLampActivity
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.FishTankDefaultFavorites
import com.lanrotro.ledlamppro.util.curByOpen
import com.lanrotro.ledlamppro.util.curEngineAuxiliaryPoint
import com.lanrotro.ledlamppro.util.curEngineFlowColorEnable
import com.lanrotro.ledlamppro.util.curEngineMainPoint
import com.lanrotro.ledlamppro.util.curEngineStartEffect
import com.lanrotro.ledlamppro.util.curFlowingSwitch
import com.lanrotro.ledlamppro.util.curMotorPosition
import com.lanrotro.ledlamppro.util.curMotorSpeed
import com.lanrotro.ledlamppro.util.curMotorStartModeEnable
import com.lanrotro.ledlamppro.util.curRgbOpen
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentELKFishCarouselArray
import com.lanrotro.ledlamppro.util.currentEngineGroupRecognitionArray
import com.lanrotro.ledlamppro.util.getLEDTimingListFromSql
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.updateEngineGroupRecognition
import com.lanrotro.ledlamppro.util.sql.addDeviceFiresCarouselMode
import org.junit.After
import org.junit.Before
import org.litepal.LitePal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The Compose layer, each host screen launched directly on a linked current lamp. */
@RunWith(RobolectricTestRunner::class)
class ComposeJobsTest {

    /**
     * Provides the window list, settling and composeTexts used across the tests.
     */
    private val screen = LauncherFixture()

    /** The fish-tank screen sets the global pallet light; the next class starts dark again. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Opens [screen] as the app does; it is closed after the test, so no composition of it outlives the test. */
    private fun <T : Activity> open(screen: Class<T>): T =
        Robolectric.buildActivity(screen).setup().also { opened += it; idle(1000) }.get()

    /** The text field's endless cursor blink would request frames forever in one idle(); with a delay it runs as the clock moves. */
    @Before
    fun frameDelay() = ShadowChoreographer.setPostFrameCallbackDelay(16)

    /**
     * Closes the screens and lets the Compose work they queued run: left queued when the looper is reset, it keeps
     * Compose's main dispatcher marked as scheduled and later tests' compositions never run. The fish-tank screen
     * sets the global pallet light; the next test starts dark again.
     */
    @After
    fun closeScreens() {
        // Closes the newest screens first. runCatching keeps one failed close, such as a screen
        // the test already paused, from skipping the others.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // The pallet is a global value, so it has to be put back by hand.
        ProTheme.pallet = StylePallet.DARK
        // Comes after destroy so that the work queued by teardown itself is drained too.
        idle(100)
        // Returns the frame delay to zero for whatever runs after this class.
        ShadowChoreographer.setPostFrameCallbackDelay(0)
        // The library links at most six lamps: each test's lamp lets go of its link, as the app does on exit.
        releaseLamps()
    }

    /** The values of each custom frame `7E len 0A [sub] values… EF` the lamp received. */
    private fun SimLamp.custom(sub: Int): List<List<Int>> = frames.map { f -> f.map { it.toInt() and 0xFF } }
        .filter { it.size >= 5 && it[0] == 0x7E && it[2] == 0x0A && it[3] == sub }.map { it.subList(4, it.size - 1) }

    /**
     * Depth-first with each parent before its children, so a deeper node comes later in the list;
     * node() relies on this by taking the last match.
     */
    private fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }

    /**
     * Gathers static text runs and any edit field's current text from the node and all nodes below
     * it.
     */
    private fun SemanticsNode.texts(): List<String> = tree().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** The tappable Compose nodes of every window on screen (dialogs included), in drawing order. */
    private fun clicks(): List<SemanticsNode> = screen.windows().flatMap { it.all() }.filterIsInstance<ViewRootForTest>()
        .filter { (it as View).isShown }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * The ComposeView's first child is the Compose root, which implements ViewRootForTest. This
     * limits the search to one view, unlike the screen-wide clicks().
     */
    private fun ComposeView.clicks(): List<SemanticsNode> = (getChildAt(0) as ViewRootForTest).semanticsOwner
        .unmergedRootSemanticsNode.tree().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** The innermost tappable node that shows [text]. */
    private fun node(text: String): SemanticsNode =
        clicks().lastOrNull { text in it.texts() } ?: error("no '$text' in ${clicks().map { it.texts() }}")

    /** Taps the node and lets the screen settle (state, frames, the app's timers). */
    private fun SemanticsNode.press() {
        // Tapping alone does not recompose; settle() has to follow before the result can be read.
        tap()
        settle()
    }

    /** Lets [ms] pass, first handing the state the test thread wrote to the compositions (as Compose's test rule does). */
    private fun settle(ms: Long = 500) {
        // Without this, state written outside a composition stays unseen until the next global
        // snapshot apply.
        Snapshot.sendApplyNotifications()
        screen.settle(ms)
    }

    /** A finger on this Compose view at ([x], [y]) px: down, moves to each x of [moves], held [holdMs], lifted. */
    private fun ComposeView.touch(x: Float, y: Float, holdMs: Long = 0, vararg moves: Float) {
        // Events go to the Compose root child, the same view the semantics bounds are measured in.
        val view = getChildAt(0)
        // Every event of the gesture shares this down time, so Compose treats them as one pointer
        // stream.
        val down = SystemClock.uptimeMillis()
        // Only x changes during the gesture; y stays on the bar's row and metaState is 0.
        fun send(action: Int, at: Float) = view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, y, 0))
        send(MotionEvent.ACTION_DOWN, x)
        moves.forEach { send(MotionEvent.ACTION_MOVE, it) }
        // The clock runs while the finger is still down, which is what makes a hold count as a
        // long press.
        if (holdMs > 0) screen.settle(holdMs)
        // The finger lifts where the last move left it, or where it went down if there were no
        // moves.
        send(MotionEvent.ACTION_UP, moves.lastOrNull() ?: x)
    }

    /** The node of this Compose view that shows exactly [text]. */
    private fun ComposeView.textNode(text: String): SemanticsNode = (getChildAt(0) as ViewRootForTest).semanticsOwner
        .unmergedRootSemanticsNode.tree().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Types [value] into the shown dialog's field and confirms. */
    private fun enter(value: String) {
        // The first node with a SetText action in any shown window, which is the open dialog's
        // input field.
        screen.windows().flatMap { it.all() }.filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        // Lets the typed value reach the field's state before the confirm button reads it.
        settle(100)
        node(text(R.string.define)).press()
    }

    /**
     * Reads the app's own strings, so the tests follow whatever locale the resources resolve to.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Hosts a fragment in a plain activity so that a fragment-only screen can be tested on its
     * own.
     */
    private fun host(fragment: Fragment): FragmentActivity =
        open(FragmentActivity::class.java).also {
            // The fragment's views resolve the app's theme attributes, which the plain activity
            // would not supply without this.
            it.setTheme(R.style.DarkTheme)
            // commitNow attaches the fragment synchronously, so its views exist when this returns.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            settle()
        }

    @Test
    fun j65_palletGivesSchemeAndThemeLookups() {
        val host = open(FragmentActivity::class.java)
        val drawn = mutableListOf<Pair<ProColors, ColorScheme>>()
        // Composes the same content once with each pallet and records the colours each composition
        // saw.
        for (pallet in listOf(StylePallet.DARK, StylePallet.LIGHT)) {
            ProTheme.pallet = pallet
            host.setContentView(ComposeView(host).apply {
                // The qualified name is the composable theme; the bare ProTheme is the object that
                // holds the pallet and colours.
                setContent { com.lanrotro.ledlamppro.ui.compose.theme.ProTheme { drawn += ProTheme.colors to MaterialTheme.colorScheme } }
            })
            idle(100)
        }
        // The two pallets must give different app colours and different Material backgrounds.
        assertNotEquals(drawn.first().first, drawn.last().first)
        assertNotEquals(drawn.first().second.background, drawn.last().second.background)
        val dark = ContextThemeWrapper(host, R.style.DarkTheme)
        val light = ContextThemeWrapper(host, R.style.LightTheme)
        // The same attribute resolves to the dark or the light drawable depending on the wrapping
        // theme.
        assertEquals(R.drawable.ic_edit_v5_d, getResource(dark, R.attr.edit))
        assertEquals(R.drawable.ic_edit_v5_l, getResource(light, R.attr.edit))
        // getResourceData returns a colour value, here the light card colour.
        assertEquals(host.getColor(R.color.light_card), getResourceData(light, R.attr.primaryColor))
    }

    @Test
    fun j66_switchAndBrightnessStoredWithoutFrames() {
        // Links a simulated lamp as the current device and returns it for frame checks.
        val lamp = currentLamp("ELK-BLEDOM")
        val host = open(FragmentActivity::class.java)
        val switches = ViewModelProvider(host)[SwitchViewModel::class.java]
        val rgb = curRgbOpen()
        // Flips whatever value is stored, so the check below proves a write happened regardless of
        // the start state.
        switches.setRgbOpen(!rgb)
        switches.setByOpen(true)
        // Brightness is set as a percentage and stored as a fraction: 40 becomes 0.4.
        ViewModelProvider(host)[BrightnessViewModel::class.java].setBrightness(40)
        idle(300)
        assertEquals(!rgb, curRgbOpen())
        assertTrue(curByOpen())
        assertEquals(0.4f, currentBrightness(), 0.001f)
        // These view models only store values; any frame sent to the lamp fails the test.
        assertTrue(SimLamps.report(), lamp.frames.isEmpty())
    }

    @Test
    fun j67_motorPresetAndStartCheck() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(MotorActivity::class.java)
        // The 60% preset sends a 0x07 custom frame carrying 60 and stores 60 as the motor
        // position.
        node("60%").press()
        assertEquals(listOf(60), lamp.custom(0x07).last())
        assertEquals(60, curMotorPosition())
        // The start toggle is the only tappable node with no text, so it is the first textless
        // one.
        val start = clicks().first { it.texts().isEmpty() }
        start.press()
        assertTrue(curMotorStartModeEnable())
        // Byte 2 of a frame holds the command; 0x81 is the one the start toggle must send.
        assertTrue(SimLamps.report(), lamp.frames.any { (it[2].toInt() and 0xFF) == 0x81 })
    }

    /** On a phone-tall screen, so the speed bar lies inside the view. */
    @Test
    @Config(qualifiers = "h800dp")
    fun j67_motorButtonsLongPressSliderAndSpeed() {
        // The tall screen qualifier keeps the speed bar within the view, so touches reach it.
        val lamp = currentLamp("ELK-BLEDOM")
        val activity = open(MotorActivity::class.java)
        val view = activity.findViewById<ComposeView>(R.id.cv_content)
        val dp = activity.resources.displayMetrics.density
        val add = view.textNode(text(R.string.string_motor_foreward)).boundsInRoot
        // The plus button is expected 30.5 dp to the right of the forward label's right edge, on
        // the same row.
        val plusX = add.right + 30.5f * dp
        view.touch(plusX, add.center.y)
        settle()
        // A single tap moves the position from 0 to 1.
        assertEquals(listOf(1), lamp.custom(0x07).last())
        // A 700 ms hold starts repeated steps.
        view.touch(plusX, add.center.y, holdMs = 700)
        settle()
        // Each 0x08 frame carries one value, the position the hold has reached.
        val steps = lamp.custom(0x08).map { it.single() }
        // The first hold step is 11, one above the tapped 1. Later steps rise by multiples of 10:
        // 11, 21, 31 and so on.
        assertTrue(SimLamps.report(), steps.size >= 2 && steps[0] == 11 && steps.zipWithNext().all { (a, b) -> b > a && (b - a) % 10 == 0 })
        // The stored position ends on the last value sent.
        assertEquals(steps.last(), curMotorPosition())
        val left = view.textNode(text(R.string.string_motor_position)).boundsInRoot.left
        // The bar is taken to run from the position label's left edge to 18 dp past the centre of
        // the "100%" label.
        val width = view.textNode("100%").boundsInRoot.center.x + 18 * dp - left
        // Each bar lies 30 dp below its label.
        fun bar(label: Int) = view.textNode(text(label)).boundsInRoot.bottom + 30 * dp
        // Clears earlier frames so that only frames from the slide are counted.
        lamp.frames.clear()
        // Puts the finger down at 20% of the bar, moves it through 30% to 50%, then lifts it.
        view.touch(left + 0.2f * width, bar(R.string.string_motor_position), 0, left + 0.3f * width, left + 0.5f * width)
        idle(100)
        // Nothing is sent within 100 ms of the finger lifting; the position goes out only once the
        // screen settles.
        assertTrue(lamp.custom(0x07).isEmpty())
        settle()
        val slid = curMotorPosition()
        // A lift at 50% of a 0–100 bar allows ±5 for rounding and touch slop.
        assertTrue("$slid", slid in 45..55)
        // Exactly one 0x07 frame is sent for the whole slide, carrying its final value.
        assertEquals(listOf(listOf(slid)), lamp.custom(0x07))
        // Slides the speed bar from 10% to 80% of the same width.
        view.touch(left + 0.1f * width, bar(R.string.colorful_mode_speed_no_value), 0, left + 0.8f * width)
        settle()
        assertTrue("${curMotorSpeed()}", curMotorSpeed() in 75..85)
        // A 0x02 command frame carries the stored speed in byte 3.
        assertTrue(SimLamps.report(), lamp.frames.any { (it[2].toInt() and 0xFF) == 0x02 && it[3].toInt() == curMotorSpeed() })
    }

    @Test
    fun j68_engineStartEffectAndFlowColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(MainAuxiliaryEngineActivity::class.java)
        // Taps a row and returns only the tappable nodes that appeared after the tap, found by
        // comparing node ids, which are the options the row revealed.
        fun opened(row: Int): List<SemanticsNode> {
            val before = clicks().map { it.id }
            node(text(row)).press()
            return clicks().filter { it.id !in before }
        }
        // The second revealed option is start effect 1, which goes out as a 0x1E frame carrying
        // 0x20.
        opened(R.string.setting_start_effect)[1].press()
        assertEquals(1, curEngineStartEffect())
        assertEquals(listOf(0x20), lamp.custom(0x1E).last())
        // The last revealed node turns the flow colour on; value 3 of the 0x1B frame, after the
        // three colour values, becomes 1.
        opened(R.string.string_flow_color).last().press()
        assertTrue(curEngineFlowColorEnable())
        assertEquals(1, lamp.custom(0x1B).last()[3])
    }

    /** The flow colour's sliders, closed and opened again, start from the colour sent, so the next step keeps it. */
    @Test
    fun j68_engineFlowColourPanelReopensOnSentColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(MainAuxiliaryEngineActivity::class.java)
        // Taps the channel-th "+" button: 0 steps the first colour value and 1 the second, as the
        // check below reads them.
        fun plus(channel: Int) = clicks().filter { "+" in it.texts() }[channel].press()
        node(text(R.string.string_flow_color)).press()
        plus(0)
        // The colour as sent after one step on the first channel.
        val (r, g, b) = lamp.custom(0x1B).last()
        // The first press closes the panel and the second opens it again.
        repeat(2) { node(text(R.string.string_flow_color)).press() }
        plus(1)
        // After reopening, a step on the second channel keeps the first and third values as they
        // were sent, so the sliders started from the sent colour.
        assertEquals(listOf(r, g + 1, b), lamp.custom(0x1B).last().take(3))
    }

    @Test
    fun j69_engineGroupRecognitionListedAndSent() {
        val lamp = currentLamp("ELK-BLEDOM")
        val activity = open(MainAuxiliaryEngineActivity::class.java)
        node(text(R.string.string_Colorful_grouping_recognition)).press()
        // Stores a recognised lamp directly. The broadcast below then makes the open screen reload
        // the list, as a lamp reply would.
        updateEngineGroupRecognition(ELKEngineGroupRecognition(name = "Lamp 1", mac = "A1B2C3D4E5F6", group = 3, device = getCurElkDevice()))
        activity.sendBroadcast(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.get.group.recognition"))
        settle()
        assertTrue("Lamp 1" in screen.composeTexts())
        // Group options are labelled with the door name plus a number. Picking 2 sends a 0x1F
        // frame carrying 2.
        node(text(R.string.string_right_rear_door) + "2").press()
        assertEquals(listOf(2), lamp.custom(0x1F).last())
    }

    @Test
    fun j69_enginePointsAndLampGroupNumberSentAndStored() {
        val lamp = currentLamp("ELK-BLEDOM")
        val activity = open(MainAuxiliaryEngineActivity::class.java)
        node(text(R.string.string_host_points)).press()
        // Each point frame carries both values: main 120 gives (120, 0), and adding auxiliary 100
        // gives (120, 100).
        enter("120")
        assertEquals(listOf(120, 0), lamp.custom(0x1D).last())
        node(text(R.string.string_auxiliary_points)).press()
        enter("100")
        assertEquals(listOf(120, 100), lamp.custom(0x1D).last())
        assertEquals(120 to 100, curEngineMainPoint() to curEngineAuxiliaryPoint())
        node(text(R.string.string_Colorful_grouping_recognition)).press()
        updateEngineGroupRecognition(ELKEngineGroupRecognition(name = "Lamp 1", mac = "A1B2C3D4E5F6", group = 1, device = getCurElkDevice()))
        activity.sendBroadcast(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.get.group.recognition"))
        settle()
        node("Lamp 1").press()
        enter("4")
        // The 0x20 frame carries the lamp's MAC as six bytes read from its hex string, then the
        // new group 4.
        assertEquals(listOf(0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6, 4), lamp.custom(0x20).last())
        // The stored record is updated in place, so one record remains and it holds group 4.
        assertEquals(4, currentEngineGroupRecognitionArray().single().group)
    }

    @Test
    fun j70_enginePairHostWaitsThreeSeconds() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(MainAuxiliaryEngineActivity::class.java)
        node(text(R.string.lamp_light_detail_re_pair_host)).press()
        // Pairing sends a 0x88 command frame and shows a wait dialog.
        assertTrue(SimLamps.report(), lamp.frames.any { (it[2].toInt() and 0xFF) == 0x88 })
        assertTrue(WaitDialog.getRunningDialogList().any { it is WaitDialog && it.isShow })
        // 3500 ms covers the three-second wait, after which the dialog must be gone.
        screen.settle(3500)
        assertTrue(WaitDialog.getRunningDialogList().none { it is WaitDialog && it.isShow })
    }

    @Test
    fun j71_fishTankFavouriteSentRemovedAndReadBackStored() {
        val lamp = currentLamp("ELK-BLEDOM")
        // Seeds the current device's default favourites; the device must already exist, hence the
        // !!.
        FishTankDefaultFavorites.ensureForDevice(getCurElkDevice()!!)
        val activity = open(FishTankLampActivity::class.java)
        // Index 2 of the bottom bar opens the favourites list.
        activity.findViewById<ComposeView>(R.id.bottomBarCompose).clicks()[2].press()
        lamp.frames.clear()
        val list = activity.findViewById<ComposeView>(R.id.ft_carousel)
        list.clicks()[3].press()
        // The item at index 3 is sent as a 0x10 frame with these seven values.
        assertEquals(listOf(0x8A, 100, 50, 0x8A, 100, 50, 2), lamp.custom(0x10).last())
        list.clicks()[5].press()
        // The 0x11 frame's first value and the stored list both show three favourites after the
        // removal.
        assertEquals(3, lamp.custom(0x11).last()[0])
        assertEquals(3, currentELKFishCarouselArray().size)
        // The check below expects the favourite with type 2 to be stored once the screen is
        // paused.
        opened.last().pause()
        idle(500)
        assertTrue(currentELKFishCarouselArray().any { it.type == 2 })
    }

    @Test
    fun j72_fishTankTimerSavedSentAndSynced() {
        val lamp = currentLamp("ELK-BLEDOM")
        val activity = open(FishTankLampActivity::class.java)
        // Index 3 of the bottom bar opens the timer list.
        activity.findViewById<ComposeView>(R.id.bottomBarCompose).clicks()[3].press()
        lamp.frames.clear()
        // The first tappable node in the timer list opens the timer editor.
        activity.findViewById<ComposeView>(R.id.multi_timing_screen).clicks().first().press()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(FishTankTimingAddActivity::class.java.name, edit.component!!.className)
        val timing = LEDTiming(type = LEDTiming.TimingType.ACTION, hour = 7, minute = 30, isWeekOn_1 = true, isEnabled = true)
        // Feeds a 7:30 timer back as if the editor had returned it.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("ledTiming", timing))
        idle(300)
        // The 0x12 frame begins 1, 3 and then the hour and minute, 7 and 30.
        assertEquals(listOf(1, 3, 7, 30), lamp.custom(0x12).last().take(4))
        // No 0x0C sync frame goes out within 300 ms of saving; one follows within the next second.
        assertTrue(lamp.custom(0x0C).isEmpty())
        idle(1000)
        assertTrue(SimLamps.report(), lamp.custom(0x0C).isNotEmpty())
        // The timer is stored exactly once, with hour 7.
        assertEquals(7, getLEDTimingListFromSql().single().hour)
    }

    @Test
    fun j73_fishTankTimerEditorReturnsTiming() {
        currentLamp("ELK-BLEDOM")
        val activity = open(FishTankTimingAddActivity::class.java)
        // Chooses the turn-on option before saving.
        clicks().first { text(R.string.common_turn_on) in it.texts() }.press()
        node(text(R.string.home_input_save)).press()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val timing = shadowOf(activity).resultIntent.getParcelableExtra<LEDTiming>("ledTiming")!!
        assertEquals(LEDTiming.TimingType.ACTION, timing.type)
        // The returned timing has bit 0x10 of twoLineOrderNum set.
        assertEquals(0x10, timing.twoLineOrderNum and 0x10)
    }

    @Test
    fun j74_flowingSwitchTypeSentAndStored() {
        val lamp = currentLamp("ELK-BLEDOM")
        open(FlowingLampActivity::class.java)
        lamp.frames.clear()
        // Opens the switch-type choice, then picks single.
        node(text(R.string.fl_switch_type_cycle)).press()
        node(text(R.string.fl_switch_type_single)).press()
        // The 0x25 frame carries (1, 1), and the stored switch type becomes 1.
        assertEquals(listOf(1, 1), lamp.custom(0x25).last())
        assertEquals(1, curFlowingSwitch())
    }

    @Test
    fun j75_fireCarouselListedAndEdited() {
        currentLamp("ELK-BLEDOM")
        // Stores a carousel named "Evening" for the current device, with -1 and an empty mode
        // list.
        addDeviceFiresCarouselMode(getCurElkDevice()!!, "Evening", -1, emptyList())
        val saved = LitePal.where("name = ?", "Evening").findFirst(ELKFiresCarousel::class.java)!!
        val host = host(FiresCarouselFragment.newInstance())
        val list = host.findViewById<ComposeView>(R.id.fire_carousel)
        assertTrue(screen.composeTexts().toString(), "Evening" in screen.composeTexts())
        // The node at index 1 opens the editor with the saved record's id.
        list.clicks()[1].press()
        val edit = shadowOf(host).nextStartedActivity
        assertEquals(FiresCarouselEditActivity::class.java.name, edit.component!!.className)
        assertEquals(saved.id, edit.getLongExtra("edit_id", 0))
        // The last node opens the editor with id -1, for a new carousel.
        list.clicks().last().press()
        assertEquals(-1L, shadowOf(host).nextStartedActivity.getLongExtra("edit_id", 0))
    }
}
