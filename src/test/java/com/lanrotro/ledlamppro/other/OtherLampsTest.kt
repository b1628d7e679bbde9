package com.lanrotro.ledlamppro.other

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanrotro.ledlamppro.LauncherFixture
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.ui.BulbActivity
import com.lanrotro.ledlamppro.ui.bulb.BCMicFragment
import com.lanrotro.ledlamppro.ui.bulb.BCMusicFragment
import com.lanrotro.ledlamppro.ui.CopperWireActivity
import com.lanrotro.ledlamppro.ui.FanLEDLampActivity
import com.lanrotro.ledlamppro.ui.FiresLampActivity
import com.lanrotro.ledlamppro.ui.FirescLampActivity
import com.lanrotro.ledlamppro.ui.OneWayActivity
import com.lanrotro.ledlamppro.ui.TwoInOneActivity
import com.lanrotro.ledlamppro.ui.TwoLineActivity
import com.lanrotro.ledlamppro.ui.TwoLinePointActivity
import com.lanrotro.ledlamppro.ui.TwoWayActivity
import com.lanrotro.ledlamppro.ui.XmasLampActivity
import com.lanrotro.ledlamppro.ui.eave.EaveActivity
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeUtils
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeViewModel
import com.lanrotro.ledlamppro.ui.eave.palette.EavePaletteViewModel
import com.lanrotro.ledlamppro.ui.eave.rhythm.EaveMicViewModel
import com.lanrotro.ledlamppro.ui.eave.rhythm.EavePhoneMicViewModel
import com.lanrotro.ledlamppro.ui.eave.timing.EaveTimingViewModel
import com.lanrotro.ledlamppro.ui.stair.StairLampActivity
import com.lanrotro.ledlamppro.ui.stair.StairLampWorkMode
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointAddCarouselActivity
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointEditActivity
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointCarouselFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointMusicFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointPhoneMicFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointRhythmFragment
import com.lanrotro.ledlamppro.util.currentDeviceMicBrightness
import com.lanrotro.ledlamppro.util.currentEffectCarouselArray
import com.lanrotro.ledlamppro.util.currentEffectDIYArray
import com.lanrotro.ledlamppro.util.currentPhoneMicBrightness
import android.view.KeyEvent
import com.lanrotro.ledlamppro.ble.port.Actions
import android.widget.SeekBar
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointModeFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.ui.warm.ModelFragment
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.ui.coldWhite.CWMicFragment
import com.lanrotro.ledlamppro.ui.coldWhite.CWModelFragment
import com.lanrotro.ledlamppro.ui.coldWhite.CWPaletteFragment
import com.lanrotro.ledlamppro.ui.eave.rhythm.EaveMusicListActivity
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicPlayTool
import com.lanrotro.ledlamppro.ui.warmYellow.WYMicFragment
import com.lanrotro.ledlamppro.ui.warmYellow.WYModelFragment
import com.lanrotro.ledlamppro.ui.warmYellow.WYPaletteFragment
import com.lanrotro.ledlamppro.util.currentColor
import com.lanrotro.ledlamppro.util.currentMenuIndex
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentCDTimer
import com.lanrotro.ledlamppro.util.currentDeviceMicSensitivity
import com.lanrotro.ledlamppro.util.currentHumanSensorDelay
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMicModeIndex
import com.lanrotro.ledlamppro.util.currentMusicModelIndex
import com.lanrotro.ledlamppro.util.currentPhoneMicSensitivity
import com.lanrotro.ledlamppro.util.currentScenesIndex
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.currentWYValue
import com.lanrotro.ledlamppro.util.currentWorkMode
import com.lanrotro.ledlamppro.util.updateCurrentMenuType
import com.lanrotro.ledlamppro.util.updateCurrentWorkMode
import com.lanrotro.ledlamppro.util.sql.currentTID
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.saveAddGroup
import com.lanrotro.ledlamppro.util.updateCurrentDeviceGroup
import com.lanrotro.ledlamppro.util.updateCurrentSpeed
import com.lanrotro.ledlamppro.util.updateCurrentTLPSpeed
import org.litepal.LitePal
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.sendUpdateGroupListMessage
import com.lanrotro.ledlamppro.util.sql.addDevice
import com.lanrotro.ledlamppro.util.sql.findAllGroup
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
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
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.Executors

/** The other lamp families, each screen opened on a linked current lamp of its family. */
@RunWith(RobolectricTestRunner::class)
class OtherLampsTest {

    // Endless Compose animations (the eave lamp preview, gifs) would request frames forever in one idle();
    // with a frame delay they run only as the clock moves.
    // The permission requests run on the app's executor, which the launcher tests shut down after each test.
    @Before fun setUp() {
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        PermissionsUtils.executors = Executors.newSingleThreadExecutor()
    }

    // Reads the screens schedule on the app's shared timer (eave timers: two, 1.2 s apart) run here, not after the
    // test's app is gone (that would kill the timer for every later test).
    @After fun tearDown() {
        Thread.sleep(1500)
        idle()
        closeOpenedScreens()
        // The library links at most six lamps: each test's lamp lets go of its link, as the app does on exit.
        com.lanrotro.ledlamppro.direct.releaseLamps()
        ShadowChoreographer.setPostFrameCallbackDelay(0)
        PermissionsUtils.executors.shutdownNow()
        MusicPlayTool.playService = null
    }

    /** Power on the bottom bar of [screen] turns the lamp off: an E1 on/off frame with p1 = 0. */
    private fun powerOffSendsOnOff(name: String, screen: Class<out BaseControlColorActivity<*>>) {
        val lamp = currentLamp(name)
        val activity = open(screen)
        lamp.frames.clear()
        activity.power()
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
        assertFalse(currentIsOn())
    }

    /** Opens [screen], picks its bar tab [tab] and taps the last shown item of the mode page [page]: a scene frame (0x31). */
    private fun modeItemSendsScene(name: String, screen: Class<out BaseControlColorActivity<*>>, tab: Int, page: Int) {
        val lamp = currentLamp(name)
        val activity = open(screen)
        activity.bar().clickNodes()[tab].tap()
        lamp.frames.clear()
        activity.shownCompose(page).clickNodes().last().tap()
        assertTrue(lamp.framesHex.toString(), lamp.e1Frames(0x31).isNotEmpty())
    }

    @Test fun j202_oneWayPowerSendsOff() = powerOffSendsOnOff("ELK-BTCW", OneWayActivity::class.java)

    @Test fun j203_twoWayPowerSendsOff() = powerOffSendsOnOff("ELK-BTCWCT", TwoWayActivity::class.java)

    /** [screen] of a group of the mic lamp [micLamp] left on its timer tab (3); the group then takes in [plainLamp]
     *  (no microphone: one tab less), stored as AddGroupActivity stores it. The screen resumes on tab 0. */
    private fun groupLosingMicResumesOnFirstTab(micLamp: String, plainLamp: String, screen: Class<out BaseControlColorActivity<*>>) {
        currentLamp(plainLamp)
        val plain = getCurElkDevice()!!
        currentLamp(micLamp)
        saveAddGroup("Room", longArrayOf(getCurElkDevice()!!.id))
        findAllGroup().single().uuid.updateCurrentDeviceGroup()
        open(screen).bar().clickNodes()[3].tap()
        addDevice(getCurELKDeviceGroup()!!, plain)
        sendUpdateGroupListMessage()
        // Robolectric can hand a broadcast to the screen's looper a moment after the send.
        LauncherFixture().settle()
        openedScreens.last().pause().resume()
        assertEquals(0, currentTabIndex())
    }

    @Test fun j202_oneWayGroupLosingMicResumesOnFirstTab() =
        groupLosingMicResumesOnFirstTab("ELK-BTCW", "ELK-BTCWB", OneWayActivity::class.java)

    @Test fun j203_twoWayGroupLosingMicResumesOnFirstTab() =
        groupLosingMicResumesOnFirstTab("ELK-BTCWCT", "ELK-BTCWCTB", TwoWayActivity::class.java)

    @Test fun j204_bulbPowerSendsBulbAdvert() {
        val bulb = currentBulb()
        val activity = open(BulbActivity::class.java)
        bulb.adverts.clear()
        activity.findViewById<View>(R.id.ll_btn).performClick()
        idle(300)
        bulb.assertLastCommand("8E 01 04") // on/off, no parameter
        assertFalse(currentIsOn())
    }

    @Test fun j204_bulbPowerAfterBluetoothWasOffSendsBulbAdvert() {
        val bulb = currentBulb()
        val activity = open(BulbActivity::class.java)
        // A phone without Bluetooth scanning kept on: with the adapter off, LE is off too.
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setBleScanAlwaysAvailable(false) }
        fun bluetooth(on: Boolean) {
            adapter.setEnabled(on)
            activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
            idle(300)
        }
        bluetooth(false)
        activity.findViewById<View>(R.id.ll_btn).performClick()
        settle()
        bluetooth(true)
        bulb.adverts.clear()
        activity.findViewById<View>(R.id.ll_btn).performClick()
        bulb.assertLastCommand("8E 01 04")
    }

    /** Asserts that the bulb's last advert is the current bulb's command [frame] (E2, `8E len cmd params`): package number,
     *  forward flag 13, the bulb's terminal id, [frame]. The app advertises from a real-time sender every 80 ms: a
     *  bounded wait for it. */
    private fun SimLamp.assertLastCommand(frame: String) {
        val expected = "13 ${SimLamp.hex(currentTID())} $frame"
        fun last() = advertsHex.lastOrNull()?.substringAfter(' ')
        repeat(40) { if (last() == expected) return; settle() }
        assertEquals(advertsHex.takeLast(3).toString(), expected, last())
    }

    // A phone's height: on Robolectric's default 470 dp screen the ring and the bars leave the block grid no room.
    @Config(qualifiers = "h800dp")
    @Test fun j205_bulbColourBlockSendsAdvertAndStoresColour() {
        val bulb = currentBulb()
        val activity = open(BulbActivity::class.java)
        val blocks = activity.findViewById<RecyclerView>(R.id.rv_color_block)
        bulb.adverts.clear()
        settle()
        blocks.all().filter { it.id == R.id.sdl_block }[1].performClick()
        idle(300)
        bulb.assertLastCommand("8E 06 05 03 00 FF 00 10") // RGB colour: green
        assertEquals(Color.GREEN, currentColor())
        activity.findViewById<View>(R.id.include_warm).findViewById<View>(R.id.sdl_block).performClick()
        idle(300)
        assertEquals(1, currentMenuIndex())
    }

    @Test fun j206_bulbSceneSendsAdvertAndStoresIndex() {
        val bulb = currentBulb()
        val activity = open(BulbActivity::class.java)
        activity.findViewById<View>(R.id.ll_scene).performClick()
        idle(300)
        bulb.adverts.clear()
        settle()
        activity.findViewById<View>(R.id.rv_colorful).all().filter { it.id == R.id.shadow }[1].performClick()
        idle(300)
        bulb.assertLastCommand("8E 03 03 8F 03") // RGB mode: cyan gradient
        assertEquals(1, currentScenesIndex())
    }

    /** A started play service, named for the music pages that bind it (Robolectric names a service only when told). */
    private fun playService(): PlayService {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildService(PlayService::class.java).create().get().also {
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayService::class.java), it.onBind(Intent()))
        }
    }

    /** Opens the bulb's rhythm tab (its music page binds the play service, which Robolectric names only when told). */
    private fun bulbRhythm(): Pair<SimLamp, BulbActivity> {
        val bulb = currentBulb()
        playService()
        val activity = open(BulbActivity::class.java)
        activity.findViewById<View>(R.id.ll_rhythm).performClick()
        idle(300)
        bulb.adverts.clear()
        settle()
        return bulb to activity
    }

    @Test fun j207_bulbMusicStyleSendsAdvertAndStoresIndex() {
        val (bulb, activity) = bulbRhythm()
        val music = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BCMusicFragment>().single()
        music.requireView().findViewById<View>(R.id.rb_disco).performClick()
        idle(300)
        bulb.assertLastCommand("8E 03 03 83 05") // music mode: seven-colour flash
        assertEquals(3, currentMusicModelIndex())
    }

    @Test fun j208_bulbMicStyleSendsAdvertAndStoresIndex() {
        val (bulb, activity) = bulbRhythm()
        val mic = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BCMicFragment>().single()
        mic.requireView().findViewById<View>(R.id.rb_disco).performClick()
        idle(300)
        bulb.assertLastCommand("8E 03 03 83 05") // music mode: seven-colour flash
        assertEquals(3, currentMicModeIndex())
    }

    @Test fun j209_copperWirePowerSendsOff() = powerOffSendsOnOff("ELK-TB1", CopperWireActivity::class.java)

    @Test fun j210_copperWireModeCardSendsCopperWireMode() {
        val lamp = currentLamp("ELK-TB1")
        val activity = open(CopperWireActivity::class.java)
        activity.bar().clickNodes()[1].tap()
        activity.window.decorView.all().first { it.id == R.id.rl_item && it.isShown }.performClick()
        idle(500)
        assertEquals(0x0B, lamp.e1Frames(0x23).last()[4])
    }

    @Test fun j211_copperWireMicModeSendsMicRhythmMode() {
        val lamp = currentLamp("ELK-TA1")
        val activity = open(CopperWireActivity::class.java)
        activity.bar().clickNodes()[1].tap()
        lamp.frames.clear()
        activity.shownCompose(R.id.modeListCompose).clickNodes().last().tap()
        assertEquals(lamp.framesHex.toString(), listOf(0x83, 0x04), lamp.e1Frames(0x03).lastOrNull()?.subList(3, 5))
    }

    @Test fun j212_twoInOnePowerSendsOff() = powerOffSendsOnOff("MELK-QA", TwoInOneActivity::class.java)

    @Test fun j213_twoLinePowerSendsOff() = powerOffSendsOnOff("ELK-NT", TwoLineActivity::class.java)

    @Test fun j214_twoLinePointPowerSendsTlpOpen() {
        val lamp = currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        lamp.frames.clear()
        activity.bar().clickNodes().first().tap()
        assertEquals(0x00, lamp.tlpFrames(0x04).last()[2])
        assertFalse(currentIsOn())
    }

    @Test fun j215_twoLinePointColourBlockSendsTlpColour() {
        val lamp = currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        lamp.frames.clear()
        activity.shownCompose(R.id.cv_color_scroll).clickNodes().first().tap()
        assertTrue(lamp.framesHex.toString(), lamp.tlpFrames(0x05).isNotEmpty())
        // The add button (last but one) appends the picked colour to the seven stored; delete (last) removes it again.
        fun stored() = com.lanrotro.ledlamppro.util.currentEffectColorAndBrightness().map { it.color }
        val palette = listOf(0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF).map { it.toInt() }
        activity.shownCompose(R.id.cv_color_scroll).clickNodes().let { it[it.size - 2] }.tap()
        assertEquals(palette + palette[0], stored())
        activity.shownCompose(R.id.cv_color_scroll).clickNodes().last().tap()
        assertEquals(palette, stored())
    }

    @Test fun j216_twoLinePointEffectSendsInternalEffect() {
        val lamp = currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        activity.bar().clickNodes()[2].tap()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TwoLinePointModeFragment>().single()
        val effect = ViewModelProvider(activity)[TwoLinePointEffectDataViewModel::class.java].getEffectList().last()
        lamp.frames.clear()
        settle()
        page.sendInternalEffectCmd(effect)
        idle(300)
        assertEquals(listOf(0x00, effect.internalIndex + 1), lamp.tlpFrames(0x0A).last().subList(2, 4))
    }

    /** The DIY list's add tile opens the editor; a mode picked and saved is stored as a DIY effect, which the list sends
     *  on return; editing it again through its own tile changes that row. */
    @Test fun j216_groupSpeedZeroIsStoredAndSpeedKept() {
        currentLamp("HELK-OT")
        saveAddGroup("Wall", longArrayOf(LitePal.findFirst(ELKDevice::class.java)!!.id))
        LitePal.findFirst(ELKDeviceGroup::class.java)!!.uuid.updateCurrentDeviceGroup()
        updateCurrentSpeed(5)
        updateCurrentTLPSpeed(0)
        LitePal.findFirst(ELKDeviceGroup::class.java)!!.run { assertEquals(listOf(0, 5), listOf(effectSpeed, speed)) }
    }

    @Test fun j217_diyEditorSaveStoresEffectAndSendsIt() {
        val lamp = currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        activity.bar().clickNodes()[2].tap()
        fun editAndSave(tile: Int, mode: Int) {
            activity.shownCompose(R.id.cv_mode_list).clickNodes()[tile * 2 + 1].tap() // the tile's settings line
            val editor = activity.openStarted(TwoLinePointEditActivity::class.java)
            val screen = editor.composeWithClicks()
            screen.clickNode(editor.resources.getStringArray(R.array.effect_diy_strings_array)[mode]).tap()
            screen.clickNode(editor.getString(R.string.home_input_save)).tap()
            lamp.frames.clear()
            activity.resultFrom(editor)
        }
        editAndSave(0, 2)
        assertEquals(2, currentEffectDIYArray().single { it.internalIndex < 0 }.modeIndex)
        assertEquals(listOf(0x01, 3), lamp.tlpFrames(0x0A).last().subList(2, 4))
        editAndSave(0, 1)
        assertEquals(1, currentEffectDIYArray().single { it.internalIndex < 0 }.modeIndex)
        assertEquals(listOf(0x01, 2), lamp.tlpFrames(0x0A).last().subList(2, 4))
    }

    /** In a two-colour mode one of the seven colours is removed, then the brightness bar moved: it sets the last one left. */
    @Test fun j217_diyEditorBrightnessAfterColourRemoved() {
        currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        activity.bar().clickNodes()[2].tap()
        activity.shownCompose(R.id.cv_mode_list).clickNodes()[1].tap()
        val editor = activity.openStarted(TwoLinePointEditActivity::class.java)
        val screen = editor.composeWithClicks()
        screen.clickNode(editor.resources.getStringArray(R.array.effect_diy_strings_array)[2]).tap()
        // The colour row's add and delete icons are its two 32 dp tappable nodes.
        val icon = (32 * editor.resources.displayMetrics.density).toInt()
        screen.clickNodes().filter { it.size.width == icon && it.size.height == icon }[1].tap()
        val bar = screen.all().filterIsInstance<SeekBar>().single()
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle(500)
        screen.clickNode(editor.getString(R.string.home_input_save)).tap()
        val saved = currentEffectDIYArray().single { it.internalIndex < 0 }
        assertEquals(6, saved.colorArray.size)
        assertEquals(bar.progress, saved.brightnessArray.last())
    }

    /** A DIY effect saved in the editor comes back selected; deleting it through its tile's dialog leaves the page
     *  composing (a failed recomposition reaches the main thread's uncaught-exception handler, not the test). */
    @Test fun j216_deletingSelectedDiyEffectKeepsPage() {
        currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        activity.bar().clickNodes()[2].tap()
        activity.shownCompose(R.id.cv_mode_list).clickNodes()[1].tap() // the first DIY tile's settings line
        val editor = activity.openStarted(TwoLinePointEditActivity::class.java)
        editor.composeWithClicks().clickNode(editor.getString(R.string.home_input_save)).tap()
        activity.resultFrom(editor)
        val diy = currentEffectDIYArray().single { it.internalIndex < 0 }
        activity.shownCompose(R.id.cv_mode_list).clickNodes()[0].tap() // the tile: edit / delete dialog
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        fun tapText(text: String) = LauncherFixture().windows().flatMap { it.all() }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.tree().any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }.tap()
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            tapText(activity.getString(R.string.delete))
            tapText(activity.getString(R.string.define))
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertTrue(currentEffectDIYArray().none { it.id == diy.id })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test fun j218_twoLinePointCarouselPlaySendsCarousel() {
        val lamp = currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        activity.bar().clickNodes()[3].tap()
        lamp.frames.clear()
        activity.shownCompose(R.id.cv_bottom).clickNodes().last().tap()
        Thread.sleep(500) // sent from an IO coroutine, whose wait dialog closes 1.8 s later
        idle(300)
        assertEquals(0x01, lamp.tlpFrames(0x0B).last()[2])
    }

    /** The carousel's add button opens the picker; a built-in effect picked and confirmed is stored as the last row
     *  and shown in the list on return. */
    @Test fun j219_addCarouselPickAddsRow() {
        currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        activity.bar().clickNodes()[3].tap()
        val rows = currentEffectCarouselArray().size
        activity.shownCompose(R.id.cv_bottom).clickNodes()[1].tap()
        val picker = activity.openStarted(TwoLinePointAddCarouselActivity::class.java)
        val effect = picker.viewModel.effectInternalList[1]
        val screen = picker.composeWithClicks()
        screen.clickNode(effect.name).tap()
        screen.clickNode(picker.getString(R.string.define)).tap()
        screen.clickNode(picker.getString(R.string.effect_add_carousel_list) + ": " + effect.name).tap()
        assertTrue(picker.isFinishing)
        assertEquals(listOf(rows, effect.internalIndex), currentEffectCarouselArray().last().let { listOf(it.index, it.internalIndex) })
        activity.resultFrom(picker)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TwoLinePointCarouselFragment>().single()
        assertEquals(rows + 1, page.binding.rvList.adapter!!.itemCount)
    }

    /** The rhythm tab's pages: music, phone microphone, lamp microphone. */
    private fun rhythmPage(activity: TwoLinePointActivity, index: Int): Fragment {
        activity.bar().clickNodes()[4].tap()
        activity.shownCompose(R.id.tabRowCompose).clickNodes()[index].tap()
        return activity.supportFragmentManager.fragments.filterIsInstance<TwoLinePointRhythmFragment>().single()
            .childFragmentManager.findFragmentByTag("f$index")!! // the pager's tag for page [index]
    }

    /** The rhythm tab's music page plays the scanned track with its play button; with the third effect picked, the
     *  track's FFT sends the TLP rhythm (mode 3, full brightness and sensitivity, speed from the sound). */
    @Test fun j220_musicFftSendsTlpRhythm() {
        val lamp = currentLamp("HELK-OT")
        val service = playService()
        val activity = open(TwoLinePointActivity::class.java)
        val page = rhythmPage(activity, 0) as TwoLinePointMusicFragment
        val track = MusicModel(title = "song", duration = 60000, path = "/music/song.mp3")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.path), ShadowMediaPlayer.MediaInfo(60000, 0))
        service.onScanResult(listOf(track))
        idle(1500) // the music page checks its permissions 1 s after it shows
        activity.findViewById<RecyclerView>(R.id.effect_rv).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.binding.musicPlayView.clickNodes()[2].tap()
        assertTrue(service.isPlaying)
        settle()
        lamp.frames.clear()
        service.onFftDataCapture(null, ByteArray(64) { 20 }, 44100)
        idle(300)
        assertEquals(lamp.framesHex.toString(), listOf(0x02, 0x01, 3, 100, 100, 100), lamp.tlpFrames(0x06).lastOrNull()?.subList(2, 8))
    }

    /** Microphone page [index] of the rhythm tab (the music page beside it binds no play service: no audio plays here). */
    private fun micPage(index: Int): TwoLinePointPhoneMicFragment {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(Actions.ACTION_MUSIC_PLAY_SERVICE)
        return rhythmPage(open(TwoLinePointActivity::class.java), index) as TwoLinePointPhoneMicFragment
    }

    /** The sensitivity bar of a microphone page moved one step down by key, as a drag would: its new value. */
    private fun lowerSensitivity(page: Fragment): Int {
        val bar = page.requireView().findViewById<View>(R.id.sensitivityComposeView).all().filterIsInstance<SeekBar>().single()
        settle()
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle(300)
        return bar.progress
    }

    /** Phone microphone page: the sensitivity set is stored, and a sound the recorder hands on sends the TLP rhythm
     *  with the stored brightness and sensitivity. */
    @Test fun j221_phoneMicSoundSendsTlpRhythm() {
        val lamp = currentLamp("HELK-OT")
        val page = micPage(1)
        val sensitivity = lowerSensitivity(page)
        assertEquals(sensitivity / 100f, currentPhoneMicSensitivity(), 0.001f)
        settle()
        lamp.frames.clear()
        page.waveView(ShortArray(256) { (it * 97).toShort() }, 256)
        idle(300)
        val brightness = (currentPhoneMicBrightness() * 100).toInt()
        assertEquals(lamp.framesHex.toString(), listOf(0x02, 0x01, 1, brightness, sensitivity), lamp.tlpFrames(0x06).lastOrNull()?.subList(2, 7))
    }

    /** Lamp microphone page: start sends the lamp-mic rhythm; a sensitivity set then is stored and sent. */
    @Test fun j221_lampMicStartAndSensitivitySendTlpPhoneMic() {
        val lamp = currentLamp("HELK-OT")
        val page = micPage(2)
        lamp.frames.clear()
        settle()
        page.binding.phoneMicStartLayout.performClick()
        idle(300)
        val brightness = (currentDeviceMicBrightness() * 100).toInt()
        assertEquals(lamp.framesHex.toString(), listOf(0x01, 0x01, 1, brightness), lamp.tlpFrames(0x06).lastOrNull()?.subList(2, 6))
        val sensitivity = lowerSensitivity(page)
        assertEquals(sensitivity / 100f, currentDeviceMicSensitivity(), 0.001f)
        assertEquals(sensitivity, lamp.tlpFrames(0x06).last()[6])
    }

    @Test fun j222_twoLinePointTimerTabReadsTimers() {
        val lamp = currentLamp("HELK-OT")
        val activity = open(TwoLinePointActivity::class.java)
        lamp.frames.clear()
        activity.bar().clickNodes()[5].tap()
        assertEquals(0xFF, lamp.tlpFrames(0x0C).last()[2])
    }

    @Test fun j223_stairScreenShowsStoredWorkMode() {
        currentLamp("ELK-LTD-LED")
        updateCurrentWorkMode(StairLampWorkMode.ALWAYS.value)
        assertEquals(StairLampWorkMode.ALWAYS, open(StairLampActivity::class.java).viewModel.workMode.value)
    }

    @Test fun j224_stairWorkModeSentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeWorkMode(StairLampWorkMode.ALWAYS)
        idle(500)
        assertEquals(5, lamp.e1Frames(0x03).last()[3])
        assertEquals(5, currentWorkMode())
    }

    @Test fun j225_stairWarmColdSentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeColor(30)
        idle(500)
        assertTrue(lamp.frames.isNotEmpty())
        assertEquals(0.3, currentWYValue(), 0.001)
    }

    @Test fun j225_stairWarmColdShownAgainOnReopen() {
        currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeColor(29)
        idle(500)
        assertEquals(29, open(StairLampActivity::class.java).viewModel.color.value)
    }

    @Test fun j226_stairSensorDelaySentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeDelayTime(20)
        idle(500)
        assertTrue(lamp.e1Frames(0x76).isNotEmpty())
        assertEquals(20, currentHumanSensorDelay())
    }

    @Test fun j227_stairStepCountSentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeNumber(48)
        idle(500)
        assertTrue(lamp.frames.isNotEmpty())
        assertEquals(48, currentSymphonyPoints())
    }

    @Test fun j228_eavePowerSendsOffAndStores() {
        val lamp = currentLamp("MELK-EaveL")
        val activity = open(EaveActivity::class.java)
        lamp.frames.clear()
        activity.bar().clickNodes().first().tap()
        assertEquals(0x00, lamp.tlpFrames(0x04).last()[2])
        assertFalse(currentIsOn())
    }

    @Test fun j229_eaveColourBlockSendsRgb() {
        val lamp = currentLamp("MELK-EaveL")
        val activity = open(EaveActivity::class.java)
        lamp.frames.clear()
        settle()
        ViewModelProvider(activity)[EavePaletteViewModel::class.java].changeIndex(0)
        idle(500)
        assertEquals(0x03, lamp.e1Frames(0x05).last()[3])
    }

    @Test fun j230_eaveModeSendsSymphonyMode() {
        val lamp = currentLamp("MELK-EaveL")
        val activity = open(EaveActivity::class.java)
        activity.bar().clickNodes()[3].tap()
        settle()
        ViewModelProvider(activity)[EaveModeViewModel::class.java].changeIndexL3(2)
        idle(500)
        assertEquals(EaveModeUtils.list[0].modeList[0].modeList[2].cmd, lamp.e1Frames(0x03).last()[3])
    }

    @Test fun j231_eaveLampMicSensitivitySentAndStored() {
        val lamp = currentLamp("MELK-EaveL")
        val activity = open(EaveActivity::class.java)
        settle()
        ViewModelProvider(activity)[EaveMicViewModel::class.java].changeSens(30)
        idle(500)
        assertEquals(30, lamp.e1Frames(0x06).last()[3])
        assertEquals(0.3f, currentDeviceMicSensitivity(), 0.001f)
    }

    @Test fun j232_eavePhoneMicSensitivityStored() {
        currentLamp("MELK-EaveL")
        val activity = open(EaveActivity::class.java)
        ViewModelProvider(activity)[EavePhoneMicViewModel::class.java].changeSens(40)
        idle(500)
        assertEquals(0.4f, currentPhoneMicSensitivity(), 0.001f)
    }

    /** The scan finds one track; tapping it in the music list (posted on the app bus) plays it, and its FFT sends the audio colour. */
    @Test fun j233_eaveMusicListPlaySendsAudioColour() {
        val lamp = currentLamp("MELK-EaveL")
        val service = playService()
        val activity = open(EaveActivity::class.java)
        activity.bar().clickNodes()[2].tap()
        val track = MusicModel(title = "song", duration = 60000, path = "/music/song.mp3")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.path), ShadowMediaPlayer.MediaInfo(60000, 0))
        service.onScanResult(listOf(track))
        idle(1500) // the music page checks its permissions 1 s after it shows
        val list = Robolectric.buildActivity(EaveMusicListActivity::class.java).setup().get()
        idle(300)
        list.findViewById<RecyclerView>(R.id.music_list_rv).getChildAt(0).performClick()
        idle(500)
        assertEquals(track.uuid, service.curUUID)
        assertTrue(service.isPlaying)
        settle()
        lamp.frames.clear()
        service.onFftDataCapture(null, ByteArray(64) { 20 }, 44100)
        idle(300)
        assertEquals(lamp.framesHex.toString(), 0x20, lamp.e1Frames(0x05).lastOrNull()?.get(7))
    }

    @Test fun j234_eaveOnTimerStoredAndSent() {
        val lamp = currentLamp("MELK-EaveL")
        val activity = open(EaveActivity::class.java)
        lamp.frames.clear()
        val timers = ViewModelProvider(activity)[EaveTimingViewModel::class.java]
        timers.changeOffTime(22, 0)
        timers.changeOnTime(7, 30)
        idle(500)
        assertEquals(listOf(7, 30), currentCDTimer().first!!.let { listOf(it.hour, it.minute) })
        assertTrue(lamp.framesHex.toString(), lamp.e1Frames(0x82).isNotEmpty())
    }

    @Test fun j235_firesPowerSendsOff() = powerOffSendsOnOff("ELK-FIRES", FiresLampActivity::class.java)

    @Test fun j236_firescPowerSendsOff() = powerOffSendsOnOff("ELK-FIRESC12", FirescLampActivity::class.java)

    @Test fun j237_fireEffectSendsFiresScene() =
        modeItemSendsScene("ELK-FIRES", FiresLampActivity::class.java, 2, R.id.modePageCompose)

    @Test fun j238_firescEffectSendsFiresScene() =
        modeItemSendsScene("ELK-FIRESC12", FirescLampActivity::class.java, 1, R.id.modeListCompose)

    @Test fun j239_fireSceneSendsSymphonyScene() {
        val lamp = currentLamp("ELK-FIRES")
        val activity = open(FiresLampActivity::class.java)
        activity.bar().clickNodes()[3].tap()
        lamp.frames.clear()
        activity.shownCompose(R.id.scene_list_compose).clickNodes().last().tap()
        assertTrue(lamp.framesHex.toString(), lamp.e1Frames(0x31).isNotEmpty())
    }

    @Test fun j240_fanPowerSendsOff() = powerOffSendsOnOff("ELK-FANLED", FanLEDLampActivity::class.java)

    @Test fun j241_fanDiamondPowerSendsOff() {
        val lamp = currentLamp("ELK-FanLED")
        updateCurrentMenuType(2)
        val activity = open(FanLEDLampActivity::class.java)
        lamp.frames.clear()
        settle()
        activity.findViewById<View>(R.id.ll_on).performClick()
        idle(300)
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
        assertFalse(currentIsOn())
    }

    @Test fun j242_fanModeSendsFiresScene() =
        modeItemSendsScene("ELK-FANLED", FanLEDLampActivity::class.java, 2, R.id.modePageCompose)

    @Test fun j243_xmasPowerSendsOff() = powerOffSendsOnOff("ELK-Xmas", XmasLampActivity::class.java)

    @Test fun j244_xmasModeSendsFiresScene() =
        modeItemSendsScene("ELK-Xmas", XmasLampActivity::class.java, 2, R.id.modePageCompose)

    @Test fun j245_warmModeSendsTwoWayMode() {
        val lamp = currentLamp("ELK-BTCWCT")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page: Fragment = ModelFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle(500)
        settle()
        page.requireView().all().first { it.id == R.id.shadow && it.visibility == View.VISIBLE }.performClick()
        idle(500)
        assertEquals(0x02, lamp.e1Frames(0x03).last()[4])
    }

    /** [page] added to a plain activity (the warm/yellow and cold-white pages nothing opens). */
    private fun <T : Fragment> host(page: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle(500)
        return page
    }

    /** Taps the [percent] preset of a warm [palette]: the warm/cold frame (E1 `05 02 w c`) the lamp gets. */
    private fun presetSendsWarmCold(lamp: SimLamp, palette: Fragment, percent: Int): List<Int> {
        host(palette)
        settle()
        lamp.frames.clear()
        palette.requireView().findViewById<View>(percent).performClick()
        idle(500)
        return lamp.e1Frames(0x05).last().subList(3, 6)
    }

    /** Taps the last card of each grid [pages]: one card is selected and the lamp gets nothing (the grids only animate). */
    private fun gridTapsSendNothing(lamp: SimLamp, vararg pages: Fragment) = pages.forEach { page ->
        host(page)
        settle()
        lamp.frames.clear()
        page.requireView().all().last { it.id == R.id.shadow }.performClick()
        idle(500)
        assertEquals(1, page.requireView().all().count { it.id == R.id.shadow && it.isSelected })
        assertTrue(lamp.framesHex.toString(), lamp.frames.isEmpty())
    }

    @Test fun j246_warmYellowPresetSendsWarmColdGridsSendNothing() {
        val lamp = currentLamp("ELK-BTCWCT")
        assertEquals(listOf(0x02, 25, 0), presetSendsWarmCold(lamp, WYPaletteFragment.newInstance(), R.id.sdl_twenty_five_percent))
        gridTapsSendNothing(lamp, WYModelFragment.newInstance(), WYMicFragment.newInstance())
    }

    @Test fun j247_coldWhitePresetSendsColdGridsSendNothing() {
        val lamp = currentLamp("ELK-BTCW")
        assertEquals(listOf(0x02, 0, 75), presetSendsWarmCold(lamp, CWPaletteFragment.newInstance(), R.id.sdl_seventy_five_percent))
        gridTapsSendNothing(lamp, CWModelFragment.newInstance(), CWMicFragment.newInstance())
    }
}
